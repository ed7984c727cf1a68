/*
 * Implements the Provider and ConfigDto conversion without copying any field in either direction.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.model.Provider;

@Component
public class ConfigurationDtoMapperImpl implements ConfigurationDtoMapper {

    /**
     * A non-null DTO yields a new, empty Provider; null yields null.
     */
    @Override
    public Provider from(ConfigDto clientDto) {
        if ( clientDto == null ) {
            return null;
        }

        Provider provider = new Provider();

        return provider;
    }

    /**
     * Nothing is written to the entity for any input.
     */
    @Override
    public void updateFromDto(ConfigDto clientDto, Provider entity) {
        if ( clientDto == null ) {
            return;
        }
    }

    /**
     * Produces an empty ConfigDto, then afterMapping, which can only null "_dto" fields.
     */
    @Override
    public ConfigDto to(Provider provider) {
        if ( provider == null ) {
            return null;
        }

        ConfigDto configDto = new ConfigDto();

        afterMapping( provider, configDto );

        return configDto;
    }
}
