package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.Device;

public class DeviceAccountChanged extends ApplicationEvent {
    public DeviceAccountChanged(Device source) {
        super(source);
    }
    public Device getDevice() {
        return (Device)getSource();
    }
}
