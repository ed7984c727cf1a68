/*
 * Wraps a set of named cache regions behind typed get, put and remove methods for images, EPG
 * lists, favorite groups, channels, device records, activation tokens, tariff references and
 * configuration values. Every public method goes through four private helpers. Each helper looks
 * the region's Cache up by name from the CacheManager and guards one operation with that region's
 * read/write lock: the read lock for lookups, the write lock for puts and removals. Channels are
 * the one cross-region case: a tag key holds only channel ids, which are resolved through the
 * channels region on read. List getters return a new ArrayList copy on a hit.
 */
package ru.elrinex.middleware.util.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.ShortEpgDto;
import ru.elrinex.middleware.configuration.ConfigEnum;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.ChannelTagCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;
import ru.elrinex.middleware.util.cache.entity.DeviceInfo;

@Component
public class EntityCacheStorage {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Not final because setCacheManager can replace it after construction; every helper looks its
     * region up on whichever manager is set at call time, so a replacement takes effect on the
     * next call.
     */
    private CacheManager cacheManager;
    /**
     * Builds the channel keys used by both putChannels and getChannels, so the keys written for
     * the ids and the keys read back for them match.
     */
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    // Each cache region has its own read/write lock
    public enum CacheConfiguration {

        /**
         * Region names are a class's canonical name plus a suffix, so the AgeGroup and AgeGroupDto
         * lists land in distinct regions even though both use the suffix .list.
         */
        DEFAULT_RESIZED_IMAGE_CACHE_REGION(Image.class.getCanonicalName() + ".Resized"),
        FAVORITE_GROUP_CACHE_REGION(FavoriteGroupCachedDto.class.getCanonicalName() + ".groups.for.channel"),
        CHANNELS_CACHE_REGION(ChannelCachedDto.class.getCanonicalName() + ".channels"),
        CHANNELS_REFS_CACHE_REGION(ChannelCachedDto.class.getCanonicalName() + ".channels.refs"),
        CHANNEL_TAGS_CACHE_REGION(ChannelTagCachedDto.class.getCanonicalName() + ".channelTags"),
        TARIFFS_REFS_CACHE_REGION(Tarif.class.getCanonicalName() + ".tariffs.refs"),
        TARIFFS_HASH_CACHE_REGION(Tarif.class.getCanonicalName() + ".tariffs.hashes"),
        CHANNEL_DAILY_EPG_CACHE_REGION(EpgEvent.class.getCanonicalName() + ".channel.daily.epg"),
        DAILY_SHORT_EPG_CACHE_REGION(EpgEvent.class.getCanonicalName() + ".all.channels.short.epg"),
        DEVICE_ONLINE_CACHE_REGION(DeviceInfo.class.getCanonicalName() + ".devices.online"),
        AGE_GROUPS_CACHE_REGION(AgeGroup.class.getCanonicalName() + ".list"),
        AGE_GROUPS_DTO_CACHE_REGION(AgeGroupDto.class.getCanonicalName() + ".list"),
        CAS_CONFIGS_DTO_CACHE_REGION(CasConfigDto.class.getCanonicalName() + ".list"),
        MEDIA_TYPE_SELECTION_RULES_CACHE_REGION(MediaTypeSelectionRule.class.getCanonicalName() + ".list"),
        CONFIG_ENUM_CACHE_REGION(ConfigEnum.class.getCanonicalName() + ".list"),
        /**
         * These two regions use literal names; one maps a device id to a token string, the other
         * maps a token to an ActivationDeviceInfo.
         */
        ACTIVATION_TOKEN_BY_DEVICE_CACHE_REGION("activation-token-by-device"),
        DEVICE_ACTIVATION_BY_TOKEN_CACHE_REGION("device-activation-by-token");

        private final String cacheName;

        /**
         * Created once per constant in the constructor; enum constants are single per JVM, so this
         * lock is shared by every EntityCacheStorage instance that uses the region.
         */
        private final ReadWriteLock readWriteLock;

        CacheConfiguration(String cacheName) {
            this.cacheName = cacheName;
            this.readWriteLock = new ReentrantReadWriteLock();
        }

        public String getCacheName() {
            return cacheName;
        }

        public ReadWriteLock getReadWriteLock() {
            return readWriteLock;
        }
    }

    /**
     * The qualifier selects the CacheManager bean named ehCache when more than one is available.
     */
    @Autowired
    public EntityCacheStorage(EntityCacheKeyGenerator entityCacheKeyGenerator,
                              @Qualifier("ehCache") final CacheManager cacheManager) {
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.cacheManager = cacheManager;
    }

    /**
     * Only logs each region name; it neither creates nor checks the regions in the CacheManager.
     */
    @PostConstruct
    public void init() {
        for (CacheConfiguration cacheConfiguration : CacheConfiguration.values()) {
            logger.info("Cache configuration: " + cacheConfiguration.cacheName);
        }
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public byte[] getImage(String imageKey) {
        return getElement(imageKey, CacheConfiguration.DEFAULT_RESIZED_IMAGE_CACHE_REGION);
    }

    public void putImage(String imageKey, byte[] newImage) {
        putElement(imageKey, newImage, CacheConfiguration.DEFAULT_RESIZED_IMAGE_CACHE_REGION);
    }

    /**
     * Returns null on a miss and a copied list on a hit, so a caller can tell an uncached key from
     * a cached empty list and can change the result without changing the cached list.
     */
    public List<EpgEventCachedDto> getEpg(String epgKey) {
        // The assignment casts the stored value to ArrayList, so a value stored under this key
        // must be an ArrayList or this line throws ClassCastException.
        ArrayList<EpgEventCachedDto> cachedElement = getElement(epgKey, CacheConfiguration.CHANNEL_DAILY_EPG_CACHE_REGION);
        return cachedElement == null ? null : new ArrayList<>(cachedElement);
    }

    public void putEpg(String epgKey, List<EpgEventCachedDto> epg) {
        putElement(epgKey, epg, CacheConfiguration.CHANNEL_DAILY_EPG_CACHE_REGION);
    }

    public List<ShortEpgDto> getShortEpg(String shortEpgKey) {
        ArrayList<ShortEpgDto> cachedElement = getElement(shortEpgKey, CacheConfiguration.DAILY_SHORT_EPG_CACHE_REGION);
        return cachedElement == null ? null : new ArrayList<>(cachedElement);
    }

    public void putShortEpg(String shortEpgKey, List<ShortEpgDto> shortEpg) {
        putElement(shortEpgKey, shortEpg, CacheConfiguration.DAILY_SHORT_EPG_CACHE_REGION);
    }

    /**
     * Same contract as getEpg; removeFavoriteGroups below drops the channel's entry so the next
     * read misses.
     */
    public List<FavoriteGroupCachedDto> getFavoriteGroups(String channelKey) {
        ArrayList<FavoriteGroupCachedDto> cachedElement = getElement(channelKey, CacheConfiguration.FAVORITE_GROUP_CACHE_REGION);
        return cachedElement == null ? null : new ArrayList<>(cachedElement);
    }

    public void putFavoriteGroups(String channelKey, List<FavoriteGroupCachedDto> favoriteGroups) {
        putElement(channelKey, favoriteGroups, CacheConfiguration.FAVORITE_GROUP_CACHE_REGION);
    }

    public void removeFavoriteGroups(String channelKey) {
        removeElement(channelKey, CacheConfiguration.FAVORITE_GROUP_CACHE_REGION);
    }

    public ChannelCachedDto getChannel(String channelKey) {
        return getElement(channelKey, CacheConfiguration.CHANNELS_CACHE_REGION);
    }

    public void putChannel(String channelKey, ChannelCachedDto channel) {
        logger.debug("Update channel cached info for {} by {} ", channel, channelKey);
        putElement(channelKey, channel, CacheConfiguration.CHANNELS_CACHE_REGION);
    }

    /**
     * Removes only the channel entry; id lists in the refs region that contain its id keep it, and
     * getChannels then skips that id.
     */
    public void removeChannel(String channelKey) {
        removeElement(channelKey, CacheConfiguration.CHANNELS_CACHE_REGION);
    }

    public DeviceInfo getDeviceInfo(String deviceKey) {
        return getElement(deviceKey, CacheConfiguration.DEVICE_ONLINE_CACHE_REGION);
    }

    /**
     * Returns every cached DeviceInfo in a new list, which is empty if the region holds none; the
     * order is whatever getAllValues yields.
     */
    public List<DeviceInfo> getDeviceInfos() {
        return getAllElements(CacheConfiguration.DEVICE_ONLINE_CACHE_REGION);
    }

    public void putDeviceInfo(String deviceKey, DeviceInfo deviceInfo) {
        putElement(deviceKey, deviceInfo, CacheConfiguration.DEVICE_ONLINE_CACHE_REGION);
    }

    public void removeDeviceInfo(String deviceKey) {
        removeElement(deviceKey, CacheConfiguration.DEVICE_ONLINE_CACHE_REGION);
    }

    /**
     * Looked up by activation token, while getActivationToken works from device id to token;
     * nothing here updates one region when the other changes.
     */
    public ActivationDeviceInfo getActivationDeviceInfo(String deviceActivationTokenKey) {
        return getElement(deviceActivationTokenKey, CacheConfiguration.DEVICE_ACTIVATION_BY_TOKEN_CACHE_REGION);
    }

    public void putActivationDeviceInfo(String deviceActivationTokenKey, ActivationDeviceInfo activationDeviceInfo) {
        putElement(deviceActivationTokenKey, activationDeviceInfo, CacheConfiguration.DEVICE_ACTIVATION_BY_TOKEN_CACHE_REGION);
    }

    public void removeActivationDeviceInfo(String deviceActivationToken) {
        removeElement(deviceActivationToken, CacheConfiguration.DEVICE_ACTIVATION_BY_TOKEN_CACHE_REGION);
    }

    public String getActivationToken(String deviceUniqueId) {
        return getElement(deviceUniqueId, CacheConfiguration.ACTIVATION_TOKEN_BY_DEVICE_CACHE_REGION);
    }

    public void putActivationToken(String deviceUniqueId, String activationToken) {
        putElement(deviceUniqueId, activationToken, CacheConfiguration.ACTIVATION_TOKEN_BY_DEVICE_CACHE_REGION);
    }

    public void removeActivationToken(String deviceUniqueId) {
        removeElement(deviceUniqueId, CacheConfiguration.ACTIVATION_TOKEN_BY_DEVICE_CACHE_REGION);
    }

    // Only channel ids are stored under the key; channels are resolved from the channels cache
    public List<ChannelCachedDto> getChannels(String channelTagKey) {
        // The refs region holds the id list written by putChannels; null means the tag key itself
        // is not cached.
        ArrayList<Integer> cachedElement = getElement(channelTagKey, CacheConfiguration.CHANNELS_REFS_CACHE_REGION);
        if (cachedElement == null) {
            return null;
        }

        // The loop runs over this copy, not over the cached list instance.
        List<Integer> cachedChannelIds = new ArrayList<>(cachedElement);
        List<ChannelCachedDto> cachedChannels = new ArrayList<>();
        // Each id is resolved with its own locked lookup in the channels region, and ids with no
        // cached channel are skipped, so the result can be shorter than the id list: ids [5, 7]
        // with only channel 7 cached yield a one-element list holding channel 7.
        for (Integer channelId : cachedChannelIds) {
            ChannelCachedDto cachedChannel = getChannel(entityCacheKeyGenerator.generateChannelKey(channelId));
            if (cachedChannel != null) {
                cachedChannels.add(cachedChannel);
            }
        }
        return cachedChannels;
    }

    // Stores channel ids under the key and caches channels that are not cached yet
    public void putChannels(String channelTagKey, List<ChannelCachedDto> channels) {
        // The id list is written first and replaces any earlier list for the tag, whatever
        // channels that list held.
        putElement(channelTagKey, getCachedChannelIds(channels), CacheConfiguration.CHANNELS_REFS_CACHE_REGION);

        // A channel already in the channels region is left as it is, so an updated
        // ChannelCachedDto passed here does not replace it; putChannel does that. Passing channels
        // 5 and 7 while 5 is cached stores ids [5, 7] and writes only channel 7.
        channels.forEach(channel -> {
            String channelKey = entityCacheKeyGenerator.generateChannelKey(channel.getId());
            ChannelCachedDto cachedChannel = getChannel(channelKey);
            if (cachedChannel == null) {
                logger.debug("{} cached as {} ", channel, channelKey);
                putChannel(channelKey, channel);
            }
        });
    }

    /**
     * Drops only the tag's id list; the channels it referred to stay in the channels region.
     */
    public void removeChannels(String channelTagKey) {
        removeElement(channelTagKey, CacheConfiguration.CHANNELS_REFS_CACHE_REGION);
    }

    public List<ChannelTagCachedDto> getChannelTags(String tariffKey) {
        ArrayList<ChannelTagCachedDto> cachedElement = getElement(tariffKey, CacheConfiguration.CHANNEL_TAGS_CACHE_REGION);
        return cachedElement == null ? null : new ArrayList<>(cachedElement);
    }

    public void putChannelTags(String tariffKey, List<ChannelTagCachedDto> channelTags) {
        putElement(tariffKey, channelTags, CacheConfiguration.CHANNEL_TAGS_CACHE_REGION);
    }

    public void removeChannelTags(String tariffKey) {
        removeElement(tariffKey, CacheConfiguration.CHANNEL_TAGS_CACHE_REGION);
    }

    /**
     * Tariff ids keyed by a tariffs hash; null on a miss, otherwise a copy.
     */
    public List<Integer> getTariffs(String tariffsHash) {
        ArrayList<Integer> cachedElement = getElement(tariffsHash, CacheConfiguration.TARIFFS_REFS_CACHE_REGION);
        return cachedElement == null ? null : new ArrayList<>(cachedElement);
    }

    public void putTariffs(String tariffHash, List<Integer> tariffIds) {
        putElement(tariffHash, tariffIds, CacheConfiguration.TARIFFS_REFS_CACHE_REGION);
    }

    public void removeTariffs(String tariffHash) {
        removeElement(tariffHash, CacheConfiguration.TARIFFS_REFS_CACHE_REGION);
    }

    /**
     * Returns the stored hash strings, that is the values, not the unique keys they are stored
     * under.
     */
    public List<String> getTariffsHashes() {
        return getAllElements(CacheConfiguration.TARIFFS_HASH_CACHE_REGION);
    }

    public String getTariffsHash(String uniqueKey) {
        return getElement(uniqueKey, CacheConfiguration.TARIFFS_HASH_CACHE_REGION);
    }

    public void putTariffsHash(String uniqueKey, String tariffsHash) {
        putElement(uniqueKey, tariffsHash, CacheConfiguration.TARIFFS_HASH_CACHE_REGION);
    }

    public void removeTariffsHash(String uniqueKey) {
        removeElement(uniqueKey, CacheConfiguration.TARIFFS_HASH_CACHE_REGION);
    }

    /**
     * Unlike the EPG and channel getters, a miss here yields an empty list, so an uncached key
     * looks the same as a cached empty list. The DTO, CAS config and media rule getters below
     * behave the same way.
     */
    public List<AgeGroup> getAgeGroups(String key) {
        ArrayList<AgeGroup> cachedElement = getElement(key, CacheConfiguration.AGE_GROUPS_CACHE_REGION);
        return cachedElement == null ? new ArrayList<>() : new ArrayList<>(cachedElement);
    }

    public void putAgeGroups(String key, List<AgeGroup> ageGroups) {
        putElement(key, ageGroups, CacheConfiguration.AGE_GROUPS_CACHE_REGION);
    }

    public List<AgeGroupDto> getAgeGroupDtos(String key) {
        ArrayList<AgeGroupDto> cachedElement = getElement(key, CacheConfiguration.AGE_GROUPS_DTO_CACHE_REGION);
        return cachedElement == null ? new ArrayList<>() : new ArrayList<>(cachedElement);
    }

    public void putAgeGroupDtos(String key, List<AgeGroupDto> ageGroupDtos) {
        putElement(key, ageGroupDtos, CacheConfiguration.AGE_GROUPS_DTO_CACHE_REGION);
    }

    public List<CasConfigDto> getCasConfigDtos(String key) {
        ArrayList<CasConfigDto> cachedElement = getElement(key, CacheConfiguration.CAS_CONFIGS_DTO_CACHE_REGION);
        return cachedElement == null ? new ArrayList<>() : new ArrayList<>(cachedElement);
    }

    public void putCasConfigDtos(String key, List<CasConfigDto> casConfigDtos) {
        putElement(key, casConfigDtos, CacheConfiguration.CAS_CONFIGS_DTO_CACHE_REGION);
    }

    public List<MediaTypeSelectionRule> getMediaTypeSelectionRules(String key) {
        ArrayList<MediaTypeSelectionRule> cachedElement = getElement(key, CacheConfiguration.MEDIA_TYPE_SELECTION_RULES_CACHE_REGION);
        return cachedElement == null ? new ArrayList<>() : new ArrayList<>(cachedElement);
    }

    public void putMediaTypeSelectionRules(String key, List<MediaTypeSelectionRule> mediaTypeSelectionRules) {
        putElement(key, mediaTypeSelectionRules, CacheConfiguration.MEDIA_TYPE_SELECTION_RULES_CACHE_REGION);
    }

    /**
     * Holds the write lock while the region is emptied, so no read, put or remove through this
     * class runs in between. Other regions are not touched, including the channels region that a
     * cleared refs region pointed into.
     */
    public void cleanAll(CacheConfiguration cacheConfiguration) {
        String cacheName = cacheConfiguration.getCacheName();
        Cache cache = cacheManager.getCache(cacheName);
        ReadWriteLock readWriteLock = cacheConfiguration.getReadWriteLock();
        readWriteLock.writeLock().lock();
        try {
            cache.removeAll();
            logger.debug("Cache {} cleared ", cacheName);
        } finally {
            readWriteLock.writeLock().unlock();
            logger.debug("Write lock released for cache {} ", cacheName);
        }
    }

    // --- Internal helpers
    @SuppressWarnings("unchecked")
    private <T> T getElement(String elementKey, CacheConfiguration cacheConfiguration) {
        // T is inferred from the caller's assignment; the unchecked cast checks nothing because of
        // erasure, so a type mismatch shows up as a ClassCastException in the caller.
        String cacheName =  cacheConfiguration.getCacheName();
        Cache cache = cacheManager.getCache(cacheName);
        T element = null;

        ReadWriteLock readWriteLock = cacheConfiguration.getReadWriteLock();
        // The read lock lets concurrent lookups in this region run together while blocking puts,
        // removals and clears on it.
        readWriteLock.readLock().lock();
        try {
            Object cachedValue = cache.get(elementKey);
            // A missing key leaves element null, which the public getters pass on as null or turn
            // into an empty list.
            if (cachedValue != null) {
                element = (T) cachedValue;
            }
        } finally {
            // Unlocking in finally means an exception from the lookup cannot leave the read lock
            // held, which would block every later write to this region.
            readWriteLock.readLock().unlock();
            logger.debug("Read lock released for cache {} ", cacheName);
        }

        return element;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> getAllElements(CacheConfiguration cacheConfiguration) {
        String cacheName =  cacheConfiguration.getCacheName();
        Cache cache = cacheManager.getCache(cacheName);
        List<T> elements = new ArrayList<>();

        ReadWriteLock readWriteLock = cacheConfiguration.getReadWriteLock();
        readWriteLock.readLock().lock();
        try {
            for (Object o : cache.getAllValues()) {
                T element = (T) o;
                elements.add(element);
            }
        } finally {
            readWriteLock.readLock().unlock();
            logger.debug("Read lock released for cache {} ", cacheName);
        }

        return elements;
    }

    /**
     * Overwrites any value already stored under the key; the write lock keeps out readers and
     * other writers of this region during the put.
     */
    private void putElement(String elementKey, Object element, CacheConfiguration cacheConfiguration) {
        String cacheName =  cacheConfiguration.getCacheName();
        Cache cache = cacheManager.getCache(cacheName);

        ReadWriteLock readWriteLock = cacheConfiguration.getReadWriteLock();
        readWriteLock.writeLock().lock();
        try {
            cache.put(elementKey, element);
            logger.debug("Element {} placed into cache {} as {} ", element, cacheName, elementKey);
        } finally {
            readWriteLock.writeLock().unlock();
            logger.debug("Write lock released for cache {} ", cacheName);
        }
    }

    /**
     * Whether or not the key is present, the removal is passed to the cache and the debug message
     * is logged.
     */
    private void removeElement(String elementKey, CacheConfiguration cacheConfiguration) {
        String cacheName =  cacheConfiguration.getCacheName();
        Cache cache = cacheManager.getCache(cacheName);

        ReadWriteLock readWriteLock = cacheConfiguration.getReadWriteLock();
        readWriteLock.writeLock().lock();
        try {
            cache.remove(elementKey);
            logger.debug("Element with key {} removed from cache {}", elementKey, cacheName);
        } finally {
            readWriteLock.writeLock().unlock();
            logger.debug("Write lock released for cache {} ", cacheName);
        }
    }

    /**
     * Keeps the order of the given channels, so getChannels resolves them in the order they were
     * passed to putChannels.
     */
    private List<Integer> getCachedChannelIds(List<ChannelCachedDto> channels) {
        return channels.stream().map(ChannelCachedDto::getId).collect(Collectors.toList());
    }

    /**
     * Keyed by the constant's name(), which gives each ConfigEnum value one slot in the config
     * region; the value comes back as a plain Object that callers must cast.
     */
    public Object getConfigEnum(ConfigEnum configEnum) {
        return getElement(configEnum.name(), CacheConfiguration.CONFIG_ENUM_CACHE_REGION);
    }

    public void putConfigEnum(ConfigEnum configEnum, Object value) {
        putElement(configEnum.name(), value, CacheConfiguration.CONFIG_ENUM_CACHE_REGION);
    }
}
