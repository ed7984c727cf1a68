/*
 * Contract for counting current viewers per provider and channel, and for reporting the
 * most-viewed channels for one provider or across all providers.
 */
package ru.elrinex.middleware.services.viewstat;

import java.util.List;

import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;

public interface ChannelViewStatsService {

    void incrementChannelViewers(Integer providerId, Integer channelId);
    void decrementChannelViewers(Integer providerId, Integer channelId);

    List<ChannelsViewStat> topPopularChannels(int topSize, Integer providerId);
    List<ChannelsViewStat> topPopularChannels(int topSize);
}
