/*
 * Groups guide events for one channel_id. The empty constructor starts events as an empty list.
 * The two-argument constructor stores the caller's list reference, so passing null leaves events
 * null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import java.util.ArrayList;
import java.util.List;

public class ShortEpgDto {
    public Integer channel_id;
    public List<EpgEventDto> events = new ArrayList<>();

    public ShortEpgDto() {
    }

    public ShortEpgDto(Integer channelId, List<EpgEventDto> epgEvents) {
        this.channel_id = channelId;
        this.events = epgEvents;
    }
}
