/*
 * Spring application event with no payload beyond the source object passed to its constructor.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnChannelTagChanged extends ApplicationEvent {

    public UpdateCacheOnChannelTagChanged(Object source) {
        super(source);
    }
}
