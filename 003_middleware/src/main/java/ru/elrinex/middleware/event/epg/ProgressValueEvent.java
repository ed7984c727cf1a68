package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

public class ProgressValueEvent extends ApplicationEvent {
    private Integer epgSourceId;
    private Integer percentages;

    public ProgressValueEvent(Object source, Integer epgSourceId, Integer percentage) {
        super(source);
        this.epgSourceId = epgSourceId;
        this.percentages = percentage;
    }

    public Integer getEpgSourceId() {
        return epgSourceId;
    }

    public Integer getPercentages() {
        return percentages;
    }
}
