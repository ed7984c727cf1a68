package ru.elrinex.middleware.event.device;

import org.springframework.context.ApplicationEvent;

public class DeviceConnected extends ApplicationEvent {
    public DeviceConnected(String source) {
        super(source);
    }
    public String getUniqueId() {
        return (String) getSource();
    }

    @Override
    public String toString() {
        return "DeviceConnected{" +
                "source=" + source +
                '}';
    }
}
