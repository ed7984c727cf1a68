/*
 * Spring application event with no payload beyond the source object given to its constructor.
 */
package ru.elrinex.middleware.event.allowedRps;

import org.springframework.context.ApplicationEvent;

public class AllowedRpsSettingsChanged extends ApplicationEvent {

    public AllowedRpsSettingsChanged(Object source) {
        super(source);
    }
}
