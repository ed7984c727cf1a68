/*
 * Carries string ids for the CAS resource "user" like UserStateChanged, but as a distinct class
 * that CasEventFactory builds through its createOnEntityChanged methods, so listeners can tell the
 * two apart by type.
 */
package ru.elrinex.middleware.event.cas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public class UserStateChangedOnEntityChanged extends ApplicationEvent implements CasUpdateEvent<String> {

    private List<String> resourceIds = new ArrayList<>();

    public UserStateChangedOnEntityChanged(Object source) {
        // An empty list is used when an account has no devices, as createOnEntityChanged does.
        this(source, new ArrayList<>());
    }

    public UserStateChangedOnEntityChanged(Object source, String resourceId) {
        this(source, Collections.singletonList(resourceId));
    }

    public UserStateChangedOnEntityChanged(Object source, List<String> resourceIds) {
        super(source);

        // The ids are copied into this event's list; a null list throws here.
        this.resourceIds.addAll(resourceIds);
    }

    @Override
    public List<String> getResourceIds() {
        return resourceIds;
    }

    @Override
    public String getResourceName() {
        return "user";
    }
}
