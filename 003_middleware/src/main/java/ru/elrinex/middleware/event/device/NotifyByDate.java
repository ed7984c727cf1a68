package ru.elrinex.middleware.event.device;

import java.util.Date;

import org.springframework.context.ApplicationEvent;

/**
 * Devices of a subscription (account or device one) must refresh their channel list at the date.
 */
public class NotifyByDate extends ApplicationEvent {

    private final Date date;

    public NotifyByDate(Object source, Date date) {
        super(source);
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
