/*
 * Keeps viewer counts in memory as a map from provider id to a map from channel id to a counter.
 * Increment and decrement calls update these counters; `topPopularChannels` reads them. Ranking
 * sorts channels by count in descending order, looks up each name in the channel cache, keeps at
 * most `topSize` entries and pads short lists with placeholder entries. A null provider sums a
 * channel's counts across all providers before ranking.
 */
package ru.elrinex.middleware.services.viewstat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;

@Service
public class ChannelViewStatsServiceImpl implements ChannelViewStatsService {

	private static final Logger logger = LogManager.getLogger();

	private final ChannelCacheRepository channelCacheRepository;

	// provider-id / channel-id / qty
	private final Map<Integer, Map<Integer, AtomicInteger>> providerChannelsViewStatsStorage;

	/**
	 * Arguments are swapped to give descending order, and `Integer.compare` avoids the overflow
	 * that subtracting counts could cause.
	 */
	private static final Comparator<ChannelsViewStat> channelsViewStatComparator = (e1, e2) ->
		Integer.compare(e2.getViewersQty(), e1.getViewersQty());

	public ChannelViewStatsServiceImpl(ChannelCacheRepository channelCacheRepository) {
		// Concurrent maps at both levels let concurrent update calls create provider and channel
		// entries without external locking.
		this.providerChannelsViewStatsStorage = new ConcurrentHashMap<>();
		this.channelCacheRepository = channelCacheRepository;
	}

	@Override
	@Async
	public void incrementChannelViewers(Integer providerId, Integer channelId) {
		Map<Integer, AtomicInteger> channelsViewStatsStorage =
			providerChannelsViewStatsStorage.computeIfAbsent(providerId, i -> new ConcurrentHashMap<>());
		// The counter is created at zero on first sight and then looked up again to increment it.
		channelsViewStatsStorage.computeIfAbsent(channelId, i -> new AtomicInteger(0));
		channelsViewStatsStorage.get(channelId).incrementAndGet();
	}

	@Override
	@Async
	public void decrementChannelViewers(Integer providerId, Integer channelId) {
		Map<Integer, AtomicInteger> channelsViewStatsStorage =
			providerChannelsViewStatsStorage.computeIfAbsent(providerId, i -> new ConcurrentHashMap<>());
		channelsViewStatsStorage.computeIfAbsent(channelId, i -> new AtomicInteger(0));
		AtomicInteger qty = channelsViewStatsStorage.get(channelId);
		// `compareAndSet(0, 0)` succeeds only when the count reads zero, so the decrement is
		// skipped at zero. A decrement for a never-seen channel therefore leaves a counter of 0.
		if (!qty.compareAndSet(0, 0)) qty.decrementAndGet();
	}

	@Override
	public List<ChannelsViewStat> topPopularChannels(int topSize) {
		return topPopularChannels(topSize, null);
	}

	@Override
	public List<ChannelsViewStat> topPopularChannels(int topSize, Integer providerId) {
		List<ChannelsViewStat> channelsViewStats = new ArrayList<>();

		logger.debug("Channel view statistics: {}", providerChannelsViewStatsStorage);

		if (providerId != null) {
			Map<Integer, AtomicInteger> channelsViewStatsStorage =
				providerChannelsViewStatsStorage.get(providerId);
			// An unknown provider yields no real entries, so the result is `topSize` placeholders.
			if (channelsViewStatsStorage != null)
				channelsViewStats.addAll(getChannelsViewStatistics(channelsViewStatsStorage));
		} else {
			// Pick up from all providers

			Map<Integer, Integer> mapResult = new HashMap<>();
			for (Map.Entry<Integer, Map<Integer, AtomicInteger>> mapEntry : providerChannelsViewStatsStorage.entrySet()) {
				for (Map.Entry<Integer, AtomicInteger> channelQty : mapEntry.getValue().entrySet()) {
					int qty = channelQty.getValue().get();
					// Counts for the same channel are summed: 3 viewers under provider 1 plus 2
					// under provider 2 give 5.
					mapResult.merge(channelQty.getKey(), qty, (o1, n) -> o1 + n);
				}
			}

			for(Map.Entry<Integer, Integer> entry : mapResult.entrySet()) {

				int channelId = entry.getKey();
				int viewersQty = entry.getValue();
				String channelName = channelCacheRepository.getChannelName(channelId);

				channelsViewStats.add(new ChannelsViewStat(channelId, channelName, viewersQty));
			}
		}

		// Ties keep the order of map iteration, which is unspecified. A negative `topSize` makes
		// `limit` throw `IllegalArgumentException`.
		List<ChannelsViewStat> topChannelsViewStats = channelsViewStats.stream()
			.sorted(channelsViewStatComparator)
			.limit(topSize)
			.collect(Collectors.toList());

		// Pad the list up to topSize with placeholder entries
		int diff = topSize - topChannelsViewStats.size();
		// With `topSize` 5 and 3 real channels, two placeholders with ids 100000 and 100001 are
		// appended.
		if (diff > 0) {
			for (int i = 0; i < diff; i++)
				topChannelsViewStats.add(new ChannelsViewStat(100_000 + i));
		}

		logger.debug("Channels stats prepared for provider {}: {}", providerId, topChannelsViewStats);

		return topChannelsViewStats;
	}

	/**
	 * Reads each counter once while iterating, so the counts reflect the moment of iteration, and
	 * names come from the channel cache.
	 */
	private List<ChannelsViewStat> getChannelsViewStatistics(Map<Integer, AtomicInteger> channelsViewStatsStorage) {
		List<ChannelsViewStat> channelsViewStats = new ArrayList<>();

		for (Map.Entry<Integer, AtomicInteger> entry : channelsViewStatsStorage.entrySet()) {
			int channelId = entry.getKey();
			int viewersQty = entry.getValue().get();
			String channelName = channelCacheRepository.getChannelName(channelId);

			channelsViewStats.add(new ChannelsViewStat(channelId, channelName, viewersQty));
		}

		return channelsViewStats;
	}
}
