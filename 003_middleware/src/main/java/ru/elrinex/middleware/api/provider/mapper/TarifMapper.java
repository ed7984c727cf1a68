/*
 * Declares the MapStruct mapping between Tarif and TarifDto, using ProviderDtoMapper and
 * TarifTagMapper for the nested provider and tag.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.TarifDto;
import ru.elrinex.middleware.model.Tarif;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = { ProviderDtoMapper.class, TarifTagMapper.class})
public interface TarifMapper extends AbstractMapper<Tarif, TarifDto> {

    @Override
    @Mappings({
            // tag is mapped twice, to tarif_tag and to tag_dto, and provider goes to provider_dto.
            @Mapping(source = "name", target = "tarif_name"),
            @Mapping(source = "tag", target = "tarif_tag"),
            @Mapping(source = "provider", target = "provider_dto"),
            @Mapping(source = "tag", target = "tag_dto")
    })
    TarifDto to(Tarif tarif);

    @Override
    @InheritInverseConfiguration
    @Mappings({
            // Picks tarif_tag and provider as the sources for tag and provider, so the reverse
            // path uses these fields rather than the nested tag_dto and provider_dto.
            @Mapping(source = "tarif_tag", target = "tag"),
            @Mapping(source = "provider", target = "provider")
    })
    Tarif from(TarifDto tarifDto);

    @Override
    @InheritConfiguration
    void updateFromDto(TarifDto tarifDto, @MappingTarget Tarif tarif);
}
