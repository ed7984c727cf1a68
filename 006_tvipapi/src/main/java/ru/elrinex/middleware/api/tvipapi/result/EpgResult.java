/*
 * Holds one channel's program guide for a single day, with its version, the list of events and the
 * age groups.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto;

public class EpgResult {
    public int version;
    public int channel_id;

    /**
     * Jackson reads and writes this value as text in yyyy-MM-dd form instead of a numeric
     * timestamp, so any time of day is dropped.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    public Date date;

    /**
     * Both lists start empty; the full constructor stores the given lists as they are.
     */
    public List<EpgEventDto> events = new ArrayList<>();
    public List<AgeGroupDto> age_groups = new ArrayList<>();

    public EpgResult() {
    }

    public EpgResult(int version, int channel_id, Date date, List<EpgEventDto> events, List<AgeGroupDto> age_groups) {
        this.version = version;
        this.channel_id = channel_id;
        this.date = date;
        this.events = events;
        this.age_groups = age_groups;
    }
}
