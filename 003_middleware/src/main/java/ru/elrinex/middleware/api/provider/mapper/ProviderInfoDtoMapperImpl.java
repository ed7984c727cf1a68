/*
 * Maps between Provider and ProviderInfoDto by copying only the id, in to, from and updateFromDto
 * alike.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.ProviderInfoDto;
import ru.elrinex.middleware.model.Provider;

@Component
public class ProviderInfoDtoMapperImpl implements ProviderInfoDtoMapper {
    public ProviderInfoDtoMapperImpl() {
    }

    @Override
    public Provider from(ProviderInfoDto dto) {
        if (dto == null) {
            return null;
        } else {
            Provider provider = new Provider();
            provider.setId(dto.id);
            return provider;
        }
    }

    @Override
    public void updateFromDto(ProviderInfoDto dto, Provider entity) {
        // A null DTO leaves the entity untouched; otherwise only its id is replaced.
        if (dto != null) {
            entity.setId(dto.id);
        }
    }

    @Override
    public ProviderInfoDto to(Provider provider) {
        if (provider == null) {
            return null;
        } else {
            ProviderInfoDto providerInfoDto = new ProviderInfoDto();
            providerInfoDto.id = provider.getId();
            // afterMapping runs on the DTO after the id is set and before it is returned.
            afterMapping(provider, providerInfoDto);
            return providerInfoDto;
        }
    }
}
