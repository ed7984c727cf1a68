/*
 * Converts EpgEvent entities into EpgEventDto objects field by field. The single-item method
 * copies the scalar fields and pulls the channel and age-group ids through null-tolerant helpers,
 * and the list method delegates to it for each element. Any null along a nested path yields a
 * missing id rather than an exception.
 */
package ru.elrinex.middleware.api.system.legacy;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;

@Component
class InfoServerMapperImpl implements InfoServerMapper {

    @Override
    public EpgEventDto map(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }

        EpgEventDto epgEventDto = new EpgEventDto();

        epgEventDto.setEventId(epgEvent.getId());
        // A null age group, or one without an id, skips the setter, so the DTO keeps whatever
        // value it had on construction.
        Integer id = epgEventAgeGroupId(epgEvent);
        if (id != null) {
            epgEventDto.setAgeGroupId(id);
        }
        Integer id1 = epgEventChannelId(epgEvent);
        if (id1 != null) {
            epgEventDto.setChannelId(id1);
        }
        epgEventDto.setStart(epgEvent.getStart());
        epgEventDto.setStop(epgEvent.getStop());
        epgEventDto.setTitle(epgEvent.getTitle());
        epgEventDto.setDescription(epgEvent.getDescription());

        return epgEventDto;
    }

    @Override
    public List<EpgEventDto> map(List<EpgEvent> source) {
        if (source == null) {
            return null;
        }

        // The list keeps the source's order and size; a null element becomes a null entry, because
        // map(EpgEvent) returns null for it.
        List<EpgEventDto> list = new ArrayList<>(source.size());
        for (EpgEvent epgEvent : source) {
            list.add(map(epgEvent));
        }

        return list;
    }

    /**
     * Walks event, then age group, then id, returning null at the first missing link; the channel
     * helper below follows the same chain for the channel id.
     */
    private Integer epgEventAgeGroupId(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }
        AgeGroup ageGroup = epgEvent.getAgeGroup();
        if (ageGroup == null) {
            return null;
        }
        Integer id = ageGroup.getId();
        if (id == null) {
            return null;
        }
        return id;
    }

    private Integer epgEventChannelId(EpgEvent epgEvent) {
        if (epgEvent == null) {
            return null;
        }
        Channel channel = epgEvent.getChannel();
        if (channel == null) {
            return null;
        }
        Integer id = channel.getId();
        if (id == null) {
            return null;
        }
        return id;
    }
}
