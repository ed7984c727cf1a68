package ru.elrinex.middleware.event.provider;

import org.springframework.context.ApplicationEvent;

public class NotifyOnProviderFreeChannelChanged extends ApplicationEvent {
    public NotifyOnProviderFreeChannelChanged(Object source) {
        super(source);
    }
}
