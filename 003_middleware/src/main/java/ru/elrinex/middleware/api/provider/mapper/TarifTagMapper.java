/*
 * Declares the two-way mapping between the TarifTag model and TarifTagDto, using the shared
 * provider-API config and ProviderDtoMapper for the nested provider. The outbound mapping writes
 * the provider into provider_dto, while the inbound and update mappings read it back from the
 * DTO's provider field.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.TarifTagDto;
import ru.elrinex.middleware.model.TarifTag;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = {ProviderDtoMapper.class}
)
public interface TarifTagMapper extends AbstractMapper<TarifTag, TarifTagDto> {

    @Override
    @Mapping(source = "provider", target = "provider_dto")
    TarifTagDto to(TarifTag tarifTag);

    @Override
    @InheritInverseConfiguration
    @Mapping(source = "provider", target = "provider")
    TarifTag from(TarifTagDto tarifTagDto);

    // Reuses the inbound configuration of from, so an in-place update copies the same fields that
    // a fresh mapping would.
    @Override
    @InheritConfiguration
    void updateFromDto(TarifTagDto tarifTagDto, @MappingTarget TarifTag tarifTag);
}
