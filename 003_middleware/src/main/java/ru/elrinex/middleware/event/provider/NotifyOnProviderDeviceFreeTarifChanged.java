package ru.elrinex.middleware.event.provider;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.DeviceType;

public class NotifyOnProviderDeviceFreeTarifChanged extends ApplicationEvent {

    private DeviceType previousDeviceType;

    public NotifyOnProviderDeviceFreeTarifChanged(Object source) {
        super(source);
    }

    public NotifyOnProviderDeviceFreeTarifChanged(Object source, DeviceType previousDeviceType) {
        super(source);
        this.previousDeviceType = previousDeviceType;
    }

    public DeviceType getPreviousDeviceType() {
        return previousDeviceType;
    }
}
