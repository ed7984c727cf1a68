/*
 * Fans Hibernate post-insert, post-update and post-delete events out to every
 * HibernatePostEventConsumer bean. Spring collects those beans into the injected list.
 * HibernateEventListenerRegister registers this object with Hibernate for all three event types.
 * Each callback walks the list in order and hands the event to every consumer whose isSupported
 * accepts the event's entity.
 */
package ru.elrinex.middleware.services.hibernate;

import java.util.List;

import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HibernatePostEventListener implements PostUpdateEventListener, PostInsertEventListener, PostDeleteEventListener {
    /**
     * Consumers are tried in list order. Several of them may process the same event.
     */
    private final List<HibernatePostEventConsumer> hibernatePostEventConsumers;

    @Autowired
    public HibernatePostEventListener(List<HibernatePostEventConsumer> hibernatePostEventConsumers) {
        this.hibernatePostEventConsumers = hibernatePostEventConsumers;
    }

    /**
     * An exception thrown by a consumer leaves the loop, so consumers later in the list do not see
     * that event.
     */
    @Override
    public void onPostInsert(PostInsertEvent postInsertEvent) {
        for (HibernatePostEventConsumer hibernatePostEventConsumer :
                this.hibernatePostEventConsumers) {
            if (hibernatePostEventConsumer.isSupported(postInsertEvent.getEntity())) {
                hibernatePostEventConsumer.process(postInsertEvent);
            }
        }
    }

    @Override
    public void onPostUpdate(PostUpdateEvent postUpdateEvent) {
        for (HibernatePostEventConsumer hibernatePostEventConsumer :
                this.hibernatePostEventConsumers) {
            if (hibernatePostEventConsumer.isSupported(postUpdateEvent.getEntity())) {
                hibernatePostEventConsumer.process(postUpdateEvent);
            }
        }
    }

    @Override
    public void onPostDelete(PostDeleteEvent postDeleteEvent) {
        for (HibernatePostEventConsumer hibernatePostEventConsumer :
                this.hibernatePostEventConsumers) {
            if (hibernatePostEventConsumer.isSupported(postDeleteEvent.getEntity())) {
                hibernatePostEventConsumer.process(postDeleteEvent);
            }
        }
    }

    /**
     * Returning false tells Hibernate that this listener needs no post-commit handling for any
     * entity persister.
     */
    @Override
    public boolean requiresPostCommitHanding(EntityPersister entityPersister) {
        return false;
    }
}
