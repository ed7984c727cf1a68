/*
 * Declares a Provider to ConfigDto conversion, with ProviderInfoCustomMapper made available for
 * field conversions. Only to is declared again here.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.model.Provider;

@Component
@Mapper(config = ProviderApiMapperConfig.class, uses = {ProviderInfoCustomMapper.class})
public interface ConfigurationDtoMapper extends AbstractMapper<Provider, ConfigDto> {
    @Override
    ConfigDto to(Provider provider);

}
