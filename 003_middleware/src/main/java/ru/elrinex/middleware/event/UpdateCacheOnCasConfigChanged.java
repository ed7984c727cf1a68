/*
 * Spring application event that carries only the source object handed to its constructor.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnCasConfigChanged extends ApplicationEvent {

    public UpdateCacheOnCasConfigChanged(Object source) {
        super(source);
    }
}
