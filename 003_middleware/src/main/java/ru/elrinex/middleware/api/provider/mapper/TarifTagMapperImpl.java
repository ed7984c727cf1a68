/*
 * Spring bean that converts TarifTag to TarifTagDto and back, and copies a DTO onto an existing
 * TarifTag. On output the provider travels two ways: as a nested DTO from ProviderDtoMapper and as
 * an id from ProviderIdConverter. On input only the id is read. from and updateFromDto set the
 * same fields in the same way.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.ProviderIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.TarifTagDto;
import ru.elrinex.middleware.model.TarifTag;

@Component
public class TarifTagMapperImpl implements TarifTagMapper {

    @Autowired
    private ProviderDtoMapper providerDtoMapper;
    @Autowired
    private ProviderIdConverter providerIdConverter;

    @Override
    public TarifTagDto to(TarifTag tarifTag) {
        if ( tarifTag == null ) {
            return null;
        }

        TarifTagDto tarifTagDto = new TarifTagDto();

        // The same provider is mapped twice, here into the nested provider_dto and below into the
        // plain provider id.
        tarifTagDto.provider_dto = providerDtoMapper.to( tarifTag.getProvider() );
        tarifTagDto.id = tarifTag.getId();
        tarifTagDto.name = tarifTag.getName();
        tarifTagDto.position = tarifTag.getPosition();
        tarifTagDto.enabled = tarifTag.getEnabled();
        tarifTagDto.provider = providerIdConverter.toId( tarifTag.getProvider() );

        // The inherited afterMapping hook runs only once every field is set, so it sees the filled
        // DTO.
        afterMapping( tarifTag, tarifTagDto );

        return tarifTagDto;
    }

    @Override
    public TarifTag from(TarifTagDto tarifTagDto) {
        if ( tarifTagDto == null ) {
            return null;
        }

        TarifTag tarifTag = new TarifTag();

        // The provider is rebuilt from the DTO's id alone, and provider_dto is ignored on the way
        // in.
        tarifTag.setProvider( providerIdConverter.fromId( tarifTagDto.provider ) );
        tarifTag.setName( tarifTagDto.name );
        tarifTag.setId( tarifTagDto.id );
        tarifTag.setPosition( tarifTagDto.position );
        // A null enabled skips the setter, so a new TarifTag keeps its default.
        if ( tarifTagDto.enabled != null ) {
            tarifTag.setEnabled( tarifTagDto.enabled );
        }

        return tarifTag;
    }

    @Override
    public void updateFromDto(TarifTagDto tarifTagDto, TarifTag tarifTag) {
        // A null DTO makes the update a no-op. A null target is not checked, so the first setter
        // call on it throws NullPointerException.
        if ( tarifTagDto == null ) {
            return;
        }

        tarifTag.setProvider( providerIdConverter.fromId( tarifTagDto.provider ) );
        tarifTag.setName( tarifTagDto.name );
        tarifTag.setId( tarifTagDto.id );
        tarifTag.setPosition( tarifTagDto.position );
        // As in from, a null enabled leaves the target's current value in place rather than
        // clearing it.
        if ( tarifTagDto.enabled != null ) {
            tarifTag.setEnabled( tarifTagDto.enabled );
        }
    }
}
