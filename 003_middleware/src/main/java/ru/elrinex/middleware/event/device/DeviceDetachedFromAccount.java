package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

public class DeviceDetachedFromAccount extends ApplicationEvent {
    public DeviceDetachedFromAccount(Object source) {
        super(source);
    }
}
