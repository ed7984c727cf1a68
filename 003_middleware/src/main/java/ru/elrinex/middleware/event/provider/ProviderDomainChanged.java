package ru.elrinex.middleware.event.provider;

import org.springframework.context.ApplicationEvent;

public class ProviderDomainChanged extends ApplicationEvent {
    public ProviderDomainChanged(Object source) {
        super(source);
    }
}
