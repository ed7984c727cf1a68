/*
 * Application event naming the CAS resource "user" and carrying string ids, which CasEventFactory
 * fills with device unique ids. The ids are copied into the event's own list when it is built.
 */
package ru.elrinex.middleware.event.cas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public class UserStateChanged extends ApplicationEvent implements CasUpdateEvent<String> {

    private List<String> resourceIds = new ArrayList<>();

    public UserStateChanged(Object source) {
        // Delegates with an empty list, the form CasEventFactory uses for an account that has no
        // devices.
        this(source, new ArrayList<>());
    }

    public UserStateChanged(Object source, String resourceId) {
        // Wraps one id, which may be null, in a one-element list.
        this(source, Collections.singletonList(resourceId));
    }

    public UserStateChanged(Object source, List<String> resourceIds) {
        super(source);

        // Copies the elements, so changes to the caller's list afterwards leave the event
        // unchanged.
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
