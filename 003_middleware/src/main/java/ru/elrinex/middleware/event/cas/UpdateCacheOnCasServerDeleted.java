/*
 * Spring application event that holds only its source object, with no extra fields for listeners.
 */
package ru.elrinex.middleware.event.cas;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnCasServerDeleted extends ApplicationEvent {

    public UpdateCacheOnCasServerDeleted(Object source) {
        super(source);
    }
}
