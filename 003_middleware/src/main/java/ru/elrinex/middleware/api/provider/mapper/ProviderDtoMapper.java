/*
 * Declares the MapStruct mapping between Provider and ProviderDto. Only providerName and
 * providerComment are renamed; id and enabled map by their matching names.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.ProviderDto;
import ru.elrinex.middleware.model.Provider;

@Mapper(
        config = ProviderApiMapperConfig.class
)
public interface ProviderDtoMapper extends AbstractMapper<Provider, ProviderDto> {

    @Override
    @Mappings({
            @Mapping(source = "providerName", target = "provider_name"),
            @Mapping(source = "providerComment", target = "provider_comment")
    })
    ProviderDto to(Provider provider);

    /**
     * The inverse turns provider_name and provider_comment back into the camel-case entity
     * properties.
     */
    @Override
    @InheritInverseConfiguration
    Provider from(ProviderDto providerDto);

    /**
     * Reuses the configuration of from, which has the same source and target types.
     */
    @Override
    @InheritConfiguration
    void updateFromDto(ProviderDto providerDto, @MappingTarget Provider provider);
}
