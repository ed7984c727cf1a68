/*
 * Wires HibernatePostEventListener into Hibernate's event system so that committed entity inserts,
 * updates and deletes reach it. Spring injects the listener and the JPA EntityManagerFactory
 * through the constructor. Then registerListeners runs once after construction and attaches the
 * same listener instance to each of the three event types.
 */
package ru.elrinex.middleware.services.hibernate;

import javax.annotation.PostConstruct;
import javax.persistence.EntityManagerFactory;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registers the HibernatePostEventListener for post insert, post update and post delete events.
 */
@Component
public class HibernateEventListenerRegister {
    /**
     * The single listener instance shared by all three event registrations.
     */
    private final HibernatePostEventListener hibernatePostEventListener;
    private final EntityManagerFactory entityManagerFactory;

    @Autowired
    public HibernateEventListenerRegister(HibernatePostEventListener hibernatePostEventListener, EntityManagerFactory entityManagerFactory) {
        this.hibernatePostEventListener = hibernatePostEventListener;
        this.entityManagerFactory = entityManagerFactory;
    }

    @PostConstruct
    public void registerListeners() {
        // The JPA factory is unwrapped to Hibernate's SessionFactoryImplementor, because only its
        // service registry exposes the EventListenerRegistry. appendListeners adds this listener
        // after any listeners already registered for the event type rather than replacing them.
        SessionFactoryImplementor sessionFactory = entityManagerFactory.unwrap(SessionFactoryImplementor.class);
        ((EventListenerRegistry) sessionFactory.getServiceRegistry().getService(EventListenerRegistry.class)).appendListeners(EventType.POST_INSERT, new PostInsertEventListener[]{this.hibernatePostEventListener});
        ((EventListenerRegistry) sessionFactory.getServiceRegistry().getService(EventListenerRegistry.class)).appendListeners(EventType.POST_UPDATE, new PostUpdateEventListener[]{this.hibernatePostEventListener});
        ((EventListenerRegistry) sessionFactory.getServiceRegistry().getService(EventListenerRegistry.class)).appendListeners(EventType.POST_DELETE, new PostDeleteEventListener[]{this.hibernatePostEventListener});
    }
}
