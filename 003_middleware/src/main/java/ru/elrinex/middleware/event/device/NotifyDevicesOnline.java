package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

public class NotifyDevicesOnline extends ApplicationEvent {
    public NotifyDevicesOnline(Object source) {
        super(source);
    }
}
