/*
 * Carries integer ids for the CAS resource "content" just like ContentStateChanged, but as a
 * separate class, so a Spring listener for one type does not receive the other.
 */
package ru.elrinex.middleware.event.cas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public class ContentStateChangedOnEntityChanged extends ApplicationEvent implements CasUpdateEvent<Integer> {

    private List<Integer> resourceIds = new ArrayList<>();

    public ContentStateChangedOnEntityChanged(Object source, Integer resourceId) {
        // A null id is allowed here and ends up as the single element of the list.
        this(source, Collections.singletonList(resourceId));
    }

    public ContentStateChangedOnEntityChanged(Object source, List<Integer> resourceIds) {
        super(source);

        // The ids are copied into this event's list; passing null instead of a list throws.
        this.resourceIds.addAll(resourceIds);
    }

    @Override
    public List<Integer> getResourceIds() {
        return resourceIds;
    }

    @Override
    public String getResourceName() {
        return "content";
    }
}
