/*
 * Spring application event that holds only its source object, with no further data attached.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnChannelChanged extends ApplicationEvent {

    public UpdateCacheOnChannelChanged(Object source) {
        super(source);
    }
}
