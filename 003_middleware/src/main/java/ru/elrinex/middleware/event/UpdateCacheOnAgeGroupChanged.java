/*
 * Spring application event with no payload of its own beyond the source object passed in.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnAgeGroupChanged extends ApplicationEvent {

    public UpdateCacheOnAgeGroupChanged(Object source) {
        super(source);
    }
}
