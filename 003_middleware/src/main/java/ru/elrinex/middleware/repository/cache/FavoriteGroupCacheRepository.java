/*
 * Collects the favourite groups linked to a list of channels from a per-channel cache. When a
 * channel's entry is missing, it asks the cache manager to refresh that entry and reads it again.
 * Groups shared by several channels are merged through a set and returned in the order of the
 * group comparator.
 */
package ru.elrinex.middleware.repository.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.sorter.FavoriteGroupCacheDtoGroupComparator;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class FavoriteGroupCacheRepository {

    private final static Logger logger = LogManager.getLogger();

    private final static FavoriteGroupCacheDtoGroupComparator FAVORITE_GROUP_COMPARATOR =
            new FavoriteGroupCacheDtoGroupComparator();

    private final EntityCacheManager entityCacheManager;
    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    @Autowired
    public FavoriteGroupCacheRepository(EntityCacheStorage entityCacheStorage,
                                        EntityCacheKeyGenerator entityCacheKeyGenerator,
                                        EntityCacheManager entityCacheManager) {
        this.entityCacheManager = entityCacheManager;
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
    }

    /**
     * An empty channel list yields an empty list. The set removes duplicates using the DTO's
     * equals and hashCode, so each group appears once before sorting.
     */
    public List<FavoriteGroupCachedDto> findForChannels(List<ChannelCachedDto> channels) {
        Set<FavoriteGroupCachedDto> uniqueFavoriteGroups = new HashSet<>();
        if (!channels.isEmpty()) {
            List<Integer> channelIds = getCachedChannelIds(channels);
            for (Integer channelId : channelIds) {
                String channelsKey = entityCacheKeyGenerator.generateChannelKey(channelId);
                List<FavoriteGroupCachedDto> cachedFavoriteGroups = entityCacheStorage.getFavoriteGroups(channelsKey);
                if (cachedFavoriteGroups == null) {
                    // The refresh covers this single channel, and storage is read again
                    // afterwards, so the merged groups come from the refreshed entry rather than
                    // the null just seen.
                    entityCacheManager.refreshFavoriteGroupsCache(Collections.singletonList(channelId));
                }
                uniqueFavoriteGroups.addAll(entityCacheStorage.getFavoriteGroups(channelsKey));
            }
        }
        final List<FavoriteGroupCachedDto> favoriteGroups = new ArrayList<>(uniqueFavoriteGroups);
        // Sorting happens after the merge because the HashSet keeps no order.
        favoriteGroups.sort(FAVORITE_GROUP_COMPARATOR);
        return favoriteGroups;
    }

    /**
     * Keeps input order, including duplicate ids, and each duplicate causes a separate cache read.
     */
    private List<Integer> getCachedChannelIds(List<ChannelCachedDto> channels) {
        return channels.stream()
                .map(ChannelCachedDto::getId)
                .collect(Collectors.toList());
    }
}
