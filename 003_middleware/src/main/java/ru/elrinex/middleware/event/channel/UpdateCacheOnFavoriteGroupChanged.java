/*
 * Spring application event that carries only the source object, with no additional fields.
 */
package ru.elrinex.middleware.event.channel;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnFavoriteGroupChanged extends ApplicationEvent {

    public UpdateCacheOnFavoriteGroupChanged(Object source) {
        super(source);
    }
}
