/*
 * Application event that can carry the channel tags linked to a channel, kept in a list owned by
 * the event.
 */
package ru.elrinex.middleware.event.channel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.ChannelTag;

public class UpdateCacheOnChannelDeleted extends ApplicationEvent {

    private final List<ChannelTag> channelTags = new ArrayList<>();

    public UpdateCacheOnChannelDeleted(Object source) {
        super(source);
    }

    public UpdateCacheOnChannelDeleted(Object source, List<ChannelTag> channelTags) {
        super(source);

        // A null or empty input leaves the list empty, so getChannelTags never returns null.
        if (channelTags != null && !channelTags.isEmpty()) {
            this.channelTags.addAll(channelTags);
        }
    }

    /**
     * The one-argument constructor leaves this list empty rather than null.
     */
    public List<ChannelTag> getChannelTags() {
        return channelTags;
    }
}
