package ru.elrinex.middleware.event.epg;

import java.util.Date;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelImportCompletedEvent extends ApplicationEvent {
    private EpgSourceChannel epgSourceChannel;
    private Date startDate;
    private Date endDate;

    public EpgSourceChannelImportCompletedEvent(Object source, EpgSourceChannel epgSourceChannel, Date startDate, Date endDate) {
        super(source);
        this.epgSourceChannel = epgSourceChannel;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public EpgSourceChannel getEpgSourceChannel() {
        return epgSourceChannel;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
