package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

public class NotifyOnline extends ApplicationEvent {
    public NotifyOnline(Object source) {
        super(source);
    }
}
