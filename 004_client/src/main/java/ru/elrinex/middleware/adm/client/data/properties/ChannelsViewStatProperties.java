/*
 * Property access for per-channel viewing statistics. It exposes the channel name and the viewer
 * count as value providers so a statistics grid can display them.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;

/**
 * Channels stat props
 */
public interface ChannelsViewStatProperties extends ImprovedPropertyAccess<ChannelsViewStat, Integer>{
    ValueProvider<ChannelsViewStat, String> channelName();
    ValueProvider<ChannelsViewStat, Integer> viewersQty();
}
