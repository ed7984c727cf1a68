/*
 * Declares the MapStruct mapping from Provider to ProviderInfoDto and pulls in the custom, domain
 * and network helper mappers. Only to is redeclared; from and updateFromDto come from
 * AbstractMapper.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.ProviderDomainMapper;
import ru.elrinex.middleware.api.provider.mapper.util.ProviderNetworkMapper;
import ru.elrinex.middleware.api.providerapi.dto.ProviderInfoDto;
import ru.elrinex.middleware.model.Provider;

@Component
@Mapper(uses = { ProviderInfoCustomMapper.class, ProviderDomainMapper.class, ProviderNetworkMapper.class })
public interface ProviderInfoDtoMapper extends AbstractMapper<Provider, ProviderInfoDto> {

    @Override
    ProviderInfoDto to(Provider provider);

}
