/*
 * Maps another EPG event DTO into the XML-RPC EPG event for a given channel, copying title and
 * description.
 */
package ru.elrinex.middleware.api.xmlrpc.support;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto;

public class EpgEventConverter {

    public static EpgEventDto convert(Integer channelId, ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto epgEventDto) {
        EpgEventDto rpcEpgEvent = new EpgEventDto();
        rpcEpgEvent.channel_id = channelId;
        rpcEpgEvent.event_id = "1"; // TODO use channel epg event from send command response +- few position
        rpcEpgEvent.title = epgEventDto.title;
        rpcEpgEvent.description = epgEventDto.description;
        // Source times are epoch seconds; the long multiply turns 90 into 90000 ms without int
        // overflow.
        rpcEpgEvent.start = new Date(epgEventDto.start * 1000L);
        rpcEpgEvent.stop = new Date(epgEventDto.end * 1000L);
        return rpcEpgEvent;
    }
}
