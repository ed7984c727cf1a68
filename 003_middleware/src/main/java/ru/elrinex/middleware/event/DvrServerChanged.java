/*
 * Spring application event that holds only its source object, with no extra data.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class DvrServerChanged extends ApplicationEvent {

    public DvrServerChanged(Object source) {
        super(source);
    }
}
