/*
 * Turns persistence callbacks on Channel entities into Spring application events that refresh
 * caches elsewhere. Spring builds the bean with the event publisher. The post-construct hook then
 * stores that instance in a static field, which getInterceptor exposes to code in this package.
 * Each callback first runs the inherited BasicModelInterceptor handling and then publishes a
 * channel cache event. It adds further events only for the related collections or properties that
 * are involved.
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
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupChanged;
import ru.elrinex.middleware.event.epg.EpgSourceChannelChanged;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.FavoriteGroup;

@Component
public class ChannelInterceptor extends BasicModelInterceptor<Channel> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle to the Spring-built instance. It is null until setInterceptor has run.
     */
    private static ChannelInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;

    public ChannelInterceptor() {

    }

    /**
     * Chains to the no-argument constructor, so any setup placed there runs before the publisher
     * is stored. The publisher stays null unless this constructor is used.
     */
    @Autowired
    public ChannelInterceptor(ApplicationEventPublisher eventPublisher) {
        this();
        this.eventPublisher = eventPublisher;
    }

    /**
     * Runs once after injection, so getInterceptor returns an instance whose publisher is already
     * set.
     */
    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static ChannelInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * A new channel always yields the channel event. The favorite-group and tag events follow only
     * when their lists are non-empty. Example: a channel inserted with two favorite groups and no
     * tags publishes two events, channel first, then favorite group.
     */
    @Override
    public void onInsert(Channel entity) {
        super.onInsert(entity);
        eventPublisher.publishEvent(new UpdateCacheOnChannelChanged(entity));

        List<FavoriteGroup> favoriteGroups = entity.getFavorites();
        if (!favoriteGroups.isEmpty()) {
            logger.debug("{} added to new {}.", favoriteGroups, entity);
            eventPublisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(entity));
        }

        List<ChannelTag> channelTags = entity.getTags();
        if (!channelTags.isEmpty()) {
            logger.debug("{} added to new {}.", channelTags, entity);
            eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));
        }
    }

    /**
     * The channel event goes out on every dirty flush. The favorites, tags and epgSourceChannel
     * checks are independent, so a single flush can publish anywhere from one to four events.
     */
    @Override
    public void onFlushDirty(Channel entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);
        eventPublisher.publishEvent(new UpdateCacheOnChannelChanged(entity));

        if (hasChanged(entity, currentState, previousState, propertyNames, "favorites")) {
            logger.debug("Favorites have been changed for {}.", entity);
            eventPublisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(entity));
        }
        if (hasChanged(entity, currentState, previousState, propertyNames, "tags")) {
            logger.debug("Tags have been changed for {}.", entity);
            eventPublisher.publishEvent(new UpdateCacheOnChannelTagChanged(entity));
        }
        if (hasChanged(entity, currentState, previousState, propertyNames, "epgSourceChannel")) {
            logger.debug("Source channel has been changed for {}.", entity);
            eventPublisher.publishEvent(new EpgSourceChannelChanged(entity));
        }
    }

    /**
     * The tags are read from the entity when it is deleted and travel with the event. Listeners
     * therefore get the tag list as it stood when the channel was removed.
     */
    @Override
    public void onDelete(Channel entity) {
        super.onDelete(entity);
        eventPublisher.publishEvent(new UpdateCacheOnChannelDeleted(entity, entity.getTags()));
    }
}
