/*
 * Implements ChannelDtoMapper for output to clients. Names, number, time-shift depth and logo URL
 * are derived from the Channel, the last two through the custom mappers. The reverse methods
 * restore only id and enabled.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.mapper.ImageCustomMapper;
import ru.elrinex.middleware.api.tvipapi.mapper.TvCustomMapper;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Image;

@Component
public class ChannelDtoMapperImpl implements ChannelDtoMapper {

    @Autowired
    private ImageCustomMapper imageCustomMapper;
    @Autowired
    private TvCustomMapper tvCustomMapper;

    @Override
    public ChannelDto to(Channel channel) {
        if ( channel == null ) {
            return null;
        }

        ChannelDto channelDto = new ChannelDto();

        channelDto.name = channel.getDisplayName();
        channelDto.text_name = channel.getTextName();
        // Converts only when present. A display number of 5 becomes "5", and null stays null
        // rather than becoming "null".
        if ( channel.getDisplayNumber() != null ) {
            channelDto.display_number = String.valueOf( channel.getDisplayNumber() );
        }
        channelDto.time_shift_depth = tvCustomMapper.channelTimeShiftDepth( channel );
        // channelLogoId walks channel to logo to id, so a missing logo yields null instead of an
        // exception.
        Integer id = channelLogoId( channel );
        if ( id != null ) {
            // The logo mapper is only asked for a URL when an id exists.
            channelDto.logo_url = imageCustomMapper.getChannelLogo( id );
        }
        channelDto.id = channel.getId();
        channelDto.enabled = channel.isEnabled();

        afterMapping( channel, channelDto );

        return channelDto;
    }

    @Override
    public Channel from(ChannelDto clientDto) {
        if ( clientDto == null ) {
            return null;
        }

        Channel channel = new Channel();

        channel.setId( clientDto.id );
        // A null enabled keeps the entity's existing value.
        if ( clientDto.enabled != null ) {
            channel.setEnabled( clientDto.enabled );
        }

        return channel;
    }

    @Override
    public void updateFromDto(ChannelDto clientDto, Channel entity) {
        if ( clientDto == null ) {
            return;
        }

        // Other entity fields stay as they are, because only id and a non-null enabled are
        // written.
        entity.setId( clientDto.id );
        if ( clientDto.enabled != null ) {
            entity.setEnabled( clientDto.enabled );
        }
    }

    /**
     * Returns null at the first missing link in the chain channel, logo, id.
     */
    private Integer channelLogoId(Channel channel) {
        if ( channel == null ) {
            return null;
        }
        Image logo = channel.getLogo();
        if ( logo == null ) {
            return null;
        }
        Integer id = logo.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }
}
