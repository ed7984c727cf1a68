package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnDeviceChanged extends ApplicationEvent {
    public UpdateCacheOnDeviceChanged(Object source) {
        super(source);
    }
}
