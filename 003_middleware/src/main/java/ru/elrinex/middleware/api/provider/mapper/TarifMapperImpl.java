/*
 * Converts between Tarif and TarifDto. The to method emits the provider and the tag both as nested
 * DTOs, from ProviderDtoMapper and TarifTagMapper, and as ids from the IdConverters. from and
 * updateFromDto resolve provider and tag only from those ids, and copy name, id and enabled.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.ProviderIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.TarifTagIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.TarifDto;
import ru.elrinex.middleware.model.Tarif;

@Component
public class TarifMapperImpl  implements TarifMapper {

    @Autowired
    private ProviderDtoMapper providerDtoMapper;
    @Autowired
    private TarifTagMapper tarifTagMapper;
    @Autowired
    private ProviderIdConverter providerIdConverter;
    @Autowired
    private TarifTagIdConverter tarifTagIdConverter;

    public TarifMapperImpl() {
    }

    @Override
    public TarifDto to(Tarif tarif) {
        if (tarif == null) {
            return null;
        } else {
            TarifDto tarifDto = new TarifDto();
            tarifDto.provider_dto = this.providerDtoMapper.to(tarif.getProvider());
            tarifDto.tag_dto = this.tarifTagMapper.to(tarif.getTag());
            // tarif_tag carries the tag as an id beside the nested tag_dto.
            tarifDto.tarif_tag = this.tarifTagIdConverter.toId(tarif.getTag());
            tarifDto.tarif_name = tarif.getName();
            tarifDto.id = tarif.getId();
            tarifDto.provider = this.providerIdConverter.toId(tarif.getProvider());
            tarifDto.enabled = tarif.getEnabled();
            this.afterMapping(tarif, tarifDto);
            return tarifDto;
        }
    }

    @Override
    public Tarif from(TarifDto tarifDto) {
        if (tarifDto == null) {
            return null;
        } else {
            Tarif tarif = new Tarif();
            // provider_dto and tag_dto are not read on the way back.
            tarif.setProvider(this.providerIdConverter.fromId(tarifDto.provider));
            tarif.setName(tarifDto.tarif_name);
            tarif.setTag(this.tarifTagIdConverter.fromId(tarifDto.tarif_tag));
            tarif.setId(tarifDto.id);
            // enabled is set only when the DTO has one, so a null leaves the value a new Tarif
            // starts with.
            if (tarifDto.enabled != null) {
                tarif.setEnabled(tarifDto.enabled);
            }

            return tarif;
        }
    }

    @Override
    public void updateFromDto(TarifDto tarifDto, Tarif tarif) {
        // Overwrites provider, name, tag and id even with nulls, but keeps the current enabled
        // when the DTO's is null. A null DTO leaves tarif as it is; otherwise tarif must be
        // non-null.
        if (tarifDto != null) {
            tarif.setProvider(this.providerIdConverter.fromId(tarifDto.provider));
            tarif.setName(tarifDto.tarif_name);
            tarif.setTag(this.tarifTagIdConverter.fromId(tarifDto.tarif_tag));
            tarif.setId(tarifDto.id);
            if (tarifDto.enabled != null) {
                tarif.setEnabled(tarifDto.enabled);
            }

        }
    }
}
