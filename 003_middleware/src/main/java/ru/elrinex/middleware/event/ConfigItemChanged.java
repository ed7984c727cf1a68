/*
 * Spring application event that carries nothing but the source object it is given.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class ConfigItemChanged extends ApplicationEvent {

    public ConfigItemChanged(Object source) {
        super(source);
    }
}
