/*
 * Turns persistence callbacks on ChannelTag entities into Spring cache-update events. After the
 * inherited BasicModelInterceptor handling, each callback publishes a tag event. It then publishes
 * channel or tariff events depending on which collections are populated or have changed. The
 * post-construct hook stores the Spring-built instance in a static field that getInterceptor
 * returns to code in this package.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Tarif;

@Component
public class ChannelTagInterceptor extends BasicModelInterceptor<ChannelTag> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle to the Spring-built instance. It is null until setInterceptor has run.
     */
    private static ChannelTagInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;

    public ChannelTagInterceptor() {

    }

    /**
     * Chains to the no-argument constructor. The publisher is set only here.
     */
    @Autowired
    public ChannelTagInterceptor(ApplicationEventPublisher eventPublisher) {
        this();
        this.eventPublisher = eventPublisher;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static ChannelTagInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Publishes the tag event first. A channel event follows if the new tag already has channels,
     * and a tariff event follows if it already has tariffs. An empty list skips its event. Both
     * follow-up events are built from the tag itself, not from each channel or tariff.
     */
    @Override
    public void onInsert(ChannelTag entity) {
        super.onInsert(entity);
        eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));

        List<Channel> channels = entity.getChannels();
        if (!channels.isEmpty()) {
            logger.debug("{} added to new {}.", channels, entity);
            eventPublisher.publishEvent(new UpdateCacheOnChannelChanged(entity));
        }

        List<Tarif> tariffs = entity.getTarifs();
        if (!tariffs.isEmpty()) {
            logger.debug("{} added to new {}.", tariffs, entity);
            eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
        }
    }

    /**
     * Always republishes the tag event, then checks channels and tarifs separately. Example: a
     * flush that changes only a non-collection property publishes one event, while one that edits
     * both collections publishes three.
     */
    @Override
    public void onFlushDirty(ChannelTag entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);
        eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));

        if (hasChanged(entity, currentState, previousState, propertyNames, "channels")) {
            logger.debug("Channels have been changed for {}.", entity);
            eventPublisher.publishEvent(new UpdateCacheOnChannelChanged(entity));
        }

        if (hasChanged(entity, currentState, previousState, propertyNames, "tarifs")) {
            logger.debug("Tariffs have been changed for {}.", entity);
            eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
        }
    }

    /**
     * The tariffs current at deletion are passed with the event, so listeners receive the tariffs
     * the tag was linked to.
     */
    @Override
    public void onDelete(ChannelTag entity) {
        super.onDelete(entity);
        eventPublisher.publishEvent(new UpdateCacheOnChannelTagDeleted(entity, entity.getTarifs()));
    }
}
