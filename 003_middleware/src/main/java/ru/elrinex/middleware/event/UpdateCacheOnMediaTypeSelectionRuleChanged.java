/*
 * Spring application event with no fields of its own; listeners receive only the source object
 * passed at construction.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnMediaTypeSelectionRuleChanged extends ApplicationEvent {

    public UpdateCacheOnMediaTypeSelectionRuleChanged(Object source) {
        super(source);
    }
}
