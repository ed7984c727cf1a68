package ru.elrinex.middleware.event.epg;

import org.springframework.context.ApplicationEvent;

public class EpgChanged extends ApplicationEvent {
    public EpgChanged(Object source) {
        super(source);
    }
}
