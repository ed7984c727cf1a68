package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

public class EpgSourceChannelChanged extends ApplicationEvent {
    public EpgSourceChannelChanged(Object source) {
        super(source);
    }
}
