/*
 * Application event that can carry the previous device type id; it stays null when only the source
 * is given.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnTarifChanged extends ApplicationEvent {

    private Integer previousDeviceTypeId;

    public UpdateCacheOnTarifChanged(Object source) {
        super(source);
    }

    /**
     * The id is stored as given, so passing null also leaves it null.
     */
    public UpdateCacheOnTarifChanged(Object source, Integer previousDeviceTypeId) {
        super(source);

        this.previousDeviceTypeId = previousDeviceTypeId;
    }

    public Integer getPreviousDeviceTypeId() {
        return previousDeviceTypeId;
    }
}
