/*
 * Spring application event that carries only its source object and no resource ids.
 */
package ru.elrinex.middleware.event.cas;

import org.springframework.context.ApplicationEvent;

public class NotifyCasServers extends ApplicationEvent {

    public NotifyCasServers(Object source) {
        super(source);
    }
}
