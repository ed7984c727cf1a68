/*
 * Copies name, comment, id and enabled between Provider and ProviderDto, and can also update an
 * existing Provider in place.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.ProviderDto;
import ru.elrinex.middleware.model.Provider;

@Component
public class ProviderDtoMapperImpl implements ProviderDtoMapper {

    public ProviderDtoMapperImpl() {
    }

    @Override
    public ProviderDto to(Provider provider) {
        if (provider == null) {
            return null;
        } else {
            ProviderDto providerDto = new ProviderDto();
            providerDto.provider_comment = provider.getProviderComment();
            providerDto.provider_name = provider.getProviderName();
            providerDto.id = provider.getId();
            providerDto.enabled = provider.getEnabled();
            // afterMapping runs only on the entity-to-DTO path.
            this.afterMapping(provider, providerDto);
            return providerDto;
        }
    }

    @Override
    public Provider from(ProviderDto providerDto) {
        if (providerDto == null) {
            return null;
        } else {
            Provider provider = new Provider();
            provider.setProviderComment(providerDto.provider_comment);
            provider.setProviderName(providerDto.provider_name);
            provider.setId(providerDto.id);
            // enabled is copied only when present, so a DTO whose enabled is null leaves whatever
            // value a new Provider starts with.
            if (providerDto.enabled != null) {
                provider.setEnabled(providerDto.enabled);
            }

            return provider;
        }
    }

    @Override
    public void updateFromDto(ProviderDto providerDto, Provider provider) {
        // Name, comment and id are overwritten even when null, but enabled keeps its current value
        // if the DTO's is null. For example, a DTO with enabled null and provider_name set renames
        // the provider without toggling it.
        if (providerDto != null) {
            provider.setProviderComment(providerDto.provider_comment);
            provider.setProviderName(providerDto.provider_name);
            provider.setId(providerDto.id);
            if (providerDto.enabled != null) {
                provider.setEnabled(providerDto.enabled);
            }

        }
    }
}
