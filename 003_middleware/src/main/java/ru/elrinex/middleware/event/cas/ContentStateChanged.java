/*
 * Application event naming the CAS resource "content" and carrying the integer ids to update,
 * copied into the event's own list when it is built.
 */
package ru.elrinex.middleware.event.cas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public class ContentStateChanged extends ApplicationEvent implements CasUpdateEvent<Integer> {

    private List<Integer> resourceIds = new ArrayList<>();

    public ContentStateChanged(Object source, Integer resourceId) {
        // Collections.singletonList accepts null, so a null id becomes a one-element list holding
        // null.
        this(source, Collections.singletonList(resourceId));
    }

    public ContentStateChanged(Object source, List<Integer> resourceIds) {
        super(source);

        // addAll copies the caller's elements, so later changes to the passed list do not reach
        // the event; a null list throws.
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
