/*
 * Implements ChannelsViewStatDtoMapper by copying id, channel name and viewer count in both
 * directions. to still ends with afterMapping, like every other mapper.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.providerapi.dto.ChannelsViewStatDto;

@Component
public class ChannelsViewStatDtoMapperImpl implements ChannelsViewStatDtoMapper {

    @Override
    public ChannelsViewStatDto to(ChannelsViewStat channelsViewStat) {
        if ( channelsViewStat == null ) {
            return null;
        }

        ChannelsViewStatDto channelsViewStatDto = new ChannelsViewStatDto();

        channelsViewStatDto.id = channelsViewStat.getId();
        channelsViewStatDto.channelName = channelsViewStat.getChannelName();
        channelsViewStatDto.viewersQty = channelsViewStat.getViewersQty();

        // Only fields with JPA relation annotations are affected by this call, so for these three
        // plain fields it usually changes nothing.
        afterMapping( channelsViewStat, channelsViewStatDto );

        return channelsViewStatDto;
    }

    @Override
    public ChannelsViewStat from(ChannelsViewStatDto clientDto) {
        if ( clientDto == null ) {
            return null;
        }

        ChannelsViewStat channelsViewStat = new ChannelsViewStat();

        channelsViewStat.setId( clientDto.id );
        channelsViewStat.setChannelName( clientDto.channelName );
        channelsViewStat.setViewersQty( clientDto.viewersQty );

        return channelsViewStat;
    }

    @Override
    public void updateFromDto(ChannelsViewStatDto clientDto, ChannelsViewStat entity) {
        if ( clientDto == null ) {
            return;
        }

        entity.setId( clientDto.id );
        entity.setChannelName( clientDto.channelName );
        entity.setViewersQty( clientDto.viewersQty );
    }
}
