/*
 * Publishes DvrServerChanged for every insert, dirty flush and delete of a DvrServer, each time
 * after the inherited BasicModelInterceptor handling. No property is inspected, so a change to any
 * field triggers the event. The same event type serves all three operations.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.DvrServerChanged;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

@Component
public class DvrServerInterceptor extends BasicModelInterceptor<DvrServer> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle set in setInterceptor and read by getInterceptor. It is null before Spring
     * finishes building the bean.
     */
    private static DvrServerInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;

    public DvrServerInterceptor() {
    }

    /**
     * The publisher is set only by this constructor.
     */
    @Autowired
    public DvrServerInterceptor(ApplicationEventPublisher eventPublisher) {
        this();
        this.eventPublisher = eventPublisher;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static DvrServerInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onInsert(DvrServer entity) {
        super.onInsert(entity);

        eventPublisher.publishEvent(new DvrServerChanged(entity));
    }

    /**
     * There is no hasChanged check here, so every dirty flush republishes the event.
     */
    @Override
    public void onFlushDirty(DvrServer entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);

        eventPublisher.publishEvent(new DvrServerChanged(entity));
    }

    @Override
    public void onDelete(DvrServer entity) {
        super.onDelete(entity);

        eventPublisher.publishEvent(new DvrServerChanged(entity));
    }
}
