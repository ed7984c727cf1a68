/*
 * Publishes favorite-group cache events for inserts, dirty flushes and deletes of FavoriteGroup
 * entities. Inserts and updates send UpdateCacheOnFavoriteGroupChanged unconditionally after the
 * inherited handling. Deletes instead send UpdateCacheOnFavoriteGroupDeleted, carrying the ids of
 * the group's channels, which getChannelIds collects at delete time.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupDeleted;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.FavoriteGroup;

@Component
public class FavoriteGroupInterceptor extends BasicModelInterceptor<FavoriteGroup> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle to the Spring-built instance. It is null until setInterceptor has run.
     */
    private static FavoriteGroupInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;

    public FavoriteGroupInterceptor() {

    }

    /**
     * The publisher is set only by this constructor, which chains to the no-argument one.
     */
    @Autowired
    public FavoriteGroupInterceptor(ApplicationEventPublisher eventPublisher) {
        this();
        this.eventPublisher = eventPublisher;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static FavoriteGroupInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onInsert(FavoriteGroup entity) {
        super.onInsert(entity);
        eventPublisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(entity));
    }

    /**
     * There is no property check, so any dirty flush republishes, even one unrelated to channels.
     */
    @Override
    public void onFlushDirty(FavoriteGroup entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);
        eventPublisher.publishEvent(new UpdateCacheOnFavoriteGroupChanged(entity));
    }

    @Override
    public void onDelete(FavoriteGroup entity) {
        super.onDelete(entity);
        // Ids, not Channel objects, go with the event. They are taken from the group's channel
        // list as it stands when this callback runs.
        eventPublisher.publishEvent(
                new UpdateCacheOnFavoriteGroupDeleted(entity, getChannelIds(entity.getChannels())));
    }

    /**
     * Keeps list order and duplicates, and an empty channel list yields an empty id list. Example:
     * channels with ids 3 and 7 give [3, 7].
     */
    private List<Integer> getChannelIds(List<Channel> channels) {
        return channels.stream()
                .map(Channel::getId)
                .collect(Collectors.toList());
    }
}
