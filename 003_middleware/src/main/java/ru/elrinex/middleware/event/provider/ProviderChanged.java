package ru.elrinex.middleware.event.provider;

import org.springframework.context.ApplicationEvent;

public class ProviderChanged extends ApplicationEvent {

    public ProviderChanged(Object source) {
        super(source);
    }

}
