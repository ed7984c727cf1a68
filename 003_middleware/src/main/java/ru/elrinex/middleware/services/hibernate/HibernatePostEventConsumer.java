/*
 * Contract for a component that handles Hibernate post-insert, post-update and post-delete events
 * for the entities it accepts.
 */
package ru.elrinex.middleware.services.hibernate;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostUpdateEvent;

public interface HibernatePostEventConsumer {

    /**
     * HibernatePostEventListener calls this before each process call. Only a true result lets the
     * event through.
     */
    boolean isSupported(Object entity);

    void process(final PostInsertEvent event);

    void process(final PostUpdateEvent event);

    void process(final PostDeleteEvent event);

}
