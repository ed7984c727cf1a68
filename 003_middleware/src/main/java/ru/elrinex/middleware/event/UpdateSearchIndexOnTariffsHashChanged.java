/*
 * Spring application event that holds nothing but its source; listeners get no other data from it.
 */
package ru.elrinex.middleware.event;

import org.springframework.context.ApplicationEvent;

public class UpdateSearchIndexOnTariffsHashChanged extends ApplicationEvent {

    public UpdateSearchIndexOnTariffsHashChanged(Object source) {
        super(source);
    }
}
