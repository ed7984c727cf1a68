/*
 * Spring application event with no payload of its own beyond the source object given to it.
 */
package ru.elrinex.middleware.event.cas;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnCasServerChanged extends ApplicationEvent {

    public UpdateCacheOnCasServerChanged(Object source) {
        super(source);
    }
}
