/*
 * Application event that can carry a list of integer channel ids in a list owned by the event.
 */
package ru.elrinex.middleware.event.channel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationEvent;

public class UpdateCacheOnFavoriteGroupDeleted extends ApplicationEvent {

    private final List<Integer> channelIds = new ArrayList<>();

    public UpdateCacheOnFavoriteGroupDeleted(Object source) {
        super(source);
    }

    public UpdateCacheOnFavoriteGroupDeleted(Object source, List<Integer> channelIds) {
        super(source);

        // Null or empty input leaves the list empty, so readers need no null check.
        if(channelIds != null && !channelIds.isEmpty()) {
            this.channelIds.addAll(channelIds);
        }
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }
}
