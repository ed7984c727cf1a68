package ru.elrinex.middleware.event.provider;

import org.springframework.context.ApplicationEvent;

public class ProviderNetworkChanged extends ApplicationEvent {
    public ProviderNetworkChanged(Object source) {
        super(source);
    }
}
