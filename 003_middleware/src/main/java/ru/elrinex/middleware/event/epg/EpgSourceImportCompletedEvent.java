package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

public class EpgSourceImportCompletedEvent extends ApplicationEvent {
    private Integer epgSourceId;

    public EpgSourceImportCompletedEvent(Object source,Integer epgSourceId) {
        super(source);
        this.epgSourceId = epgSourceId;
    }

    public Integer getEpgSourceId() {
        return epgSourceId;
    }
}
