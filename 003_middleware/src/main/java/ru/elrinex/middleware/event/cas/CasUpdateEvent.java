package ru.elrinex.middleware.event.cas;

import java.util.List;

/**
 * Implemented by user events with String ids and content events with Integer ids.
 */
public interface CasUpdateEvent<T> {

    /**
     * List of identifiers of CAS resources that should be updated
     */
    List<T> getResourceIds();

    /**
     * Name of resource that must be updated
     */
    String getResourceName();
}
