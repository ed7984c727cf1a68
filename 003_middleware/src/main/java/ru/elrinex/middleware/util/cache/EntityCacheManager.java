/*
 * Keeps a layered cache of what each client group may watch. A unique key (provider with device
 * type, provider alone, or a set of subscribed tariffs) maps to a tariffs hash, and the hash maps
 * to tariff ids. Each tariff maps to its enabled channel tags, each tag to its enabled channels,
 * and each channel to its favorite groups. Every tariff refresh first builds a key-to-tariff-ids
 * index in memory, then cascades down through the tag, channel and favorite group layers, and
 * finally writes the index as hashes and publishes a search-index event. The asynchronous
 * no-argument entry points scan repositories with USE_IF_EXISTS, while the public single-entity
 * overloads pass ALWAYS_UPDATE, and forceUpdate() decides whether a cached entry is reloaded.
 * Other methods warm the EPG cache for one source while publishing progress, and keep per-channel
 * and per-device info entries.
 */
package ru.elrinex.middleware.util.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.mapper.TvMapper;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.ChannelTagCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.event.UpdateSearchIndexOnTariffsHashChanged;
import ru.elrinex.middleware.event.epg.CacheProgressValueEvent;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.AccountSubscriptionRepository;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.ChannelTagRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceSubscriptionRepository;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;
import ru.elrinex.middleware.repository.ProviderFreeChannelRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.cache.EpgEventCacheRepository;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.entity.DeviceInfo;

@Component
@Transactional
public class EntityCacheManager {

    private static final Logger logger = LogManager.getLogger();

    private final AccountRepository accountRepository;
    private final AccountSubscriptionRepository accountSubscriptionRepository;
    private final ChannelRepository channelRepository;
    private final ChannelTagRepository channelTagRepository;
    private final DeviceRepository deviceRepository;
    private final DeviceSubscriptionRepository deviceSubscriptionRepository;
    private final FavoriteGroupRepository favoriteGroupRepository;
    private final ProviderFreeChannelRepository providerFreeChannelRepository;
    private final ProviderRepository providerRepository;

    /**
     * Queried in refreshCacheByEpgSource and refreshShortEpg, and both discard what it returns.
     */
    private final EpgEventCacheRepository epgEventCacheRepository;

    /**
     * Holds the cache regions that this class reads and writes directly.
     */
    private final EntityCacheStorage entityCacheStorage;
    /**
     * Builds every cache key, and also the hash that names a tariff id list in
     * applyTariffsIndexToCache.
     */
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    private final ConfigurationService configurationService;

    private final TvMapper tvMapper;

    /**
     * Supplies the instant against which subscriptions are judged active.
     */
    private final DateProvider dateProvider;

    /**
     * Publishes the EPG progress events and the search-index event that follows each written
     * tariffs index.
     */
    private final ApplicationEventPublisher eventPublisher;

    /**
     * The constructor's argument order differs from the field order, which matters only when this
     * class is built by hand.
     */
    @Autowired
    public EntityCacheManager(AccountRepository accountRepository,
                              AccountSubscriptionRepository accountSubscriptionRepository,
                              DeviceSubscriptionRepository deviceSubscriptionRepository,
                              ChannelRepository channelRepository,
                              ChannelTagRepository channelTagRepository,
                              DeviceRepository deviceRepository,
                              FavoriteGroupRepository favoriteGroupRepository,
                              ProviderRepository providerRepository,
                              ProviderFreeChannelRepository providerFreeChannelRepository,
                              EpgEventCacheRepository epgEventCacheRepository,
                              EntityCacheStorage entityCacheStorage,
                              EntityCacheKeyGenerator entityCacheKeyGenerator,
                              ConfigurationService configurationService,
                              TvMapper tvMapper,
                              DateProvider dateProvider,
                              ApplicationEventPublisher eventPublisher) {
        this.accountRepository = accountRepository;
        this.accountSubscriptionRepository = accountSubscriptionRepository;
        this.channelRepository = channelRepository;
        this.channelTagRepository = channelTagRepository;
        this.deviceSubscriptionRepository = deviceSubscriptionRepository;
        this.deviceRepository = deviceRepository;
        this.favoriteGroupRepository = favoriteGroupRepository;
        this.providerRepository = providerRepository;
        this.providerFreeChannelRepository = providerFreeChannelRepository;
        this.epgEventCacheRepository = epgEventCacheRepository;
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.configurationService = configurationService;
        this.tvMapper = tvMapper;
        this.dateProvider = dateProvider;
        this.eventPublisher = eventPublisher;
    }

    /**
     * Scans all provider free channel rows with USE_IF_EXISTS and no previous device type, so no
     * old key is removed.
     */
    @Async
    public void refreshTariffsCacheByProviderFreeChannels() {
        logger.info("Updating tariffs cache with provider free channels has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        List<ProviderFreeChannel> providerFreeChannels = providerFreeChannelRepository.findAll();

        refreshTariffsCacheByProviderFreeChannels(providerFreeChannels, CacheMode.USE_IF_EXISTS, null);

        long endTime = System.currentTimeMillis();

        // Elapsed time is integer-divided, so it is logged in truncated whole seconds: 1999 ms
        // logs as 1.
        logger.info("Updating tariffs cache with provider free channels has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    /**
     * Used when a free channel's device type changes: ALWAYS_UPDATE reloads the whole tag, channel
     * and favorite group chain. Returns the hash written last, or null when no row had a provider,
     * a device type and a tariff id.
     */
    public String refreshTariffsCacheByProviderFreeChannels(List<ProviderFreeChannel> providerFreeChannels, Integer previousDeviceTypeId) {
        return refreshTariffsCacheByProviderFreeChannels(providerFreeChannels, CacheMode.ALWAYS_UPDATE, previousDeviceTypeId);
    }

    private String refreshTariffsCacheByProviderFreeChannels(List<ProviderFreeChannel> providerFreeChannels, CacheMode cacheMode, Integer previousDeviceTypeId) {
        Map<String, Set<Integer>> tariffsIndex = new HashMap<>();
        Set<Integer> tariffIdsIndex = new HashSet<>();

        for (ProviderFreeChannel providerFreeChannel : providerFreeChannels) {
            Provider provider = providerFreeChannel.getProvider();
            DeviceType deviceType = providerFreeChannel.getDeviceType();

            // Rows missing a provider or device type are skipped entirely, including removal of
            // their previous key.
            if (provider != null && deviceType != null) {
                Integer providerId = provider.getId();
                Integer deviceTypeId = deviceType.getId();

                // When a previous device type id is given, the old provider and device type key is
                // removed, and the tariff list its hash pointed to once no other key points there.
                // The new key is indexed after that.
                if (previousDeviceTypeId != null) {
                    String previousUniqueKey = entityCacheKeyGenerator.generateProviderFreeChannelKey(providerId, previousDeviceTypeId);

                    // A null hash means the old key was never indexed, so nothing is removed.
                    String previousTariffsHash = entityCacheStorage.getTariffsHash(previousUniqueKey);

                    if (previousTariffsHash != null) {
                        // Drop the key of the provider and its previous device type, and its cached
                        // tariffs unless another key shares them
                        entityCacheStorage.removeTariffsHash(previousUniqueKey);
                        // getTariffsHashes() lists the hashes still referenced by some key, so
                        // this check must run after the removal above. In the reverse order the
                        // old hash would always be found and its list never dropped.
                        if (!entityCacheStorage.getTariffsHashes().contains(previousTariffsHash)) {
                            entityCacheStorage.removeTariffs(previousTariffsHash);
                        }
                    }
                }

                String uniqueKey = entityCacheKeyGenerator.generateProviderFreeChannelKey(providerId, deviceTypeId);

                // A row whose tariff or tariff id is null adds nothing, so its new key gets no
                // hash. Rows sharing a key merge: tariffs 5 and 7 on two rows with the same
                // provider and device type index that key as {5, 7}.
                applyTariffIdsToIndex(uniqueKey, providerFreeChannel.getTarif(), tariffsIndex, tariffIdsIndex);
            }
        }

        // Tags are refreshed for the union of all tariff ids before any hash is written, so the
        // lower layers are filled first.
        refreshChannelTagsCache(new ArrayList<>(tariffIdsIndex), cacheMode);

        return applyTariffsIndexToCache(tariffsIndex);
    }

    @Async
    public void refreshTariffsCacheByProviders() {
        logger.info("Updating tariffs cache with provider free tariffs has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        // Only enabled providers are scanned.
        List<Provider> providers = providerRepository.findAllByEnabled(true);

        refreshTariffsCacheByProviders(providers, CacheMode.USE_IF_EXISTS);

        long endTime = System.currentTimeMillis();

        logger.info("Updating tariffs cache with provider free tariffs has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    /**
     * Returns the hash of the last provider key written. With several providers, which one that is
     * depends on HashMap iteration order.
     */
    public String refreshTariffsCacheByProviders(List<Provider> providers) {
        return refreshTariffsCacheByProviders(providers, CacheMode.ALWAYS_UPDATE);
    }

    private String refreshTariffsCacheByProviders(List<Provider> providers, CacheMode cacheMode) {
        Map<String, Set<Integer>> tariffsIndex = new HashMap<>();
        Set<Integer> tariffIdsIndex = new HashSet<>();

        for (Provider provider : providers) {
            Integer providerId = provider.getId();
            String uniqueKey = entityCacheKeyGenerator.generateProviderFreeTariffKey(providerId);

            // Each provider key takes its single free channels tariff, and a null tariff adds
            // nothing.
            applyTariffIdsToIndex(uniqueKey, provider.getFreeChannelsTarif(), tariffsIndex, tariffIdsIndex);
        }

        refreshChannelTagsCache(new ArrayList<>(tariffIdsIndex), cacheMode);

        return applyTariffsIndexToCache(tariffsIndex);
    }

    @Async
    public void refreshTariffsCacheByDeviceSubscriptions() {
        logger.info("Updating tariffs cache with device subscriptions has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        List<Integer> deviceIds = deviceRepository.findAllActiveForNow();

        refreshTariffsCacheByDeviceSubscriptions(deviceIds, CacheMode.USE_IF_EXISTS);

        long endTime = System.currentTimeMillis();

        logger.info("Updating tariffs cache with device subscriptions has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    /**
     * Refreshes one device with ALWAYS_UPDATE. Returns the hash its tariff set was stored under,
     * or null when it has no active subscription tariffs.
     */
    public String refreshTariffsCacheByDeviceSubscriptions(Device device) {
        return refreshTariffsCacheByDeviceSubscriptions(Collections.singletonList(device.getId()), CacheMode.ALWAYS_UPDATE);
    }

    private String refreshTariffsCacheByDeviceSubscriptions(List<Integer> deviceIds, CacheMode cacheMode) {
        Map<String, Set<Integer>> tariffsIndex = new HashMap<>();
        Set<Integer> tariffIdsIndex = new HashSet<>();

        // Taken once before the loop, so every device is judged against the same instant.
        Date currentDate = dateProvider.getNowPlusMinute();

        for (Integer deviceId : deviceIds) {
            List<Integer> deviceSubscriptionTariffIds = deviceSubscriptionRepository.findAllTariffIdsByDeviceAndActive(deviceId, currentDate);

            // The key is generated from the tariff id list rather than the device id, so devices
            // with equal lists can share one key and one hash.
            String uniqueKey = entityCacheKeyGenerator.generateDeviceSubscriptionsKey(deviceSubscriptionTariffIds);

            // A device with no active tariffs adds no entry to either index.
            applyTariffIdsToIndex(uniqueKey, deviceSubscriptionTariffIds, tariffsIndex, tariffIdsIndex);
        }

        refreshChannelTagsCache(new ArrayList<>(tariffIdsIndex), cacheMode);

        return applyTariffsIndexToCache(tariffsIndex);
    }

    @Async
    public void refreshTariffsCacheByAccountSubscriptions() {
        logger.info("Updating tariffs cache account subscriptions has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        List<Integer> accountIds = accountRepository.findAllActiveForNow();

        refreshTariffsCacheByAccountSubscriptions(accountIds, CacheMode.USE_IF_EXISTS);

        long endTime = System.currentTimeMillis();

        logger.info("Updating tariffs cache with account subscriptions has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    public String refreshTariffsCacheByAccountSubscriptions(Account account) {
        return refreshTariffsCacheByAccountSubscriptions(Collections.singletonList(account.getId()), CacheMode.ALWAYS_UPDATE);
    }

    private String refreshTariffsCacheByAccountSubscriptions(List<Integer> accountIds, CacheMode cacheMode) {
        Map<String, Set<Integer>> tariffsIndex = new HashMap<>();
        Set<Integer> tariffIdsIndex = new HashSet<>();

        // One instant for all accounts, as in the device variant.
        Date currentDate = dateProvider.getNowPlusMinute();

        for (Integer accountId : accountIds) {

            List<Integer> accountSubscriptionTariffIds = accountSubscriptionRepository.findAllTariffIdsByAccountAndActive(accountId, currentDate);

            // As for devices, the key depends only on the tariff ids.
            String uniqueKey = entityCacheKeyGenerator.generateAccountSubscriptionsKey(accountSubscriptionTariffIds);

            applyTariffIdsToIndex(uniqueKey, accountSubscriptionTariffIds, tariffsIndex, tariffIdsIndex);
        }

        refreshChannelTagsCache(new ArrayList<>(tariffIdsIndex), cacheMode);

        return applyTariffsIndexToCache(tariffsIndex);
    }

    /**
     * Both public overloads force a reload of the tag layer and everything beneath it for the
     * given tariffs.
     */
    public void refreshChannelTagsCache(List<Tarif> tariffs) {
        refreshChannelTagsCache(getTariffIds(tariffs), CacheMode.ALWAYS_UPDATE);
    }

    public void refreshChannelTagsByTariffId(Integer tariffId) {
        refreshChannelTagsCache(Collections.singletonList(tariffId), CacheMode.ALWAYS_UPDATE);
    }

    /**
     * For each tariff, reloads its enabled channel tags when forced or not yet cached. Only
     * tariffs whose tags were actually reloaded pass their tag ids on. A cache hit without a
     * forced update therefore ends the cascade for that tariff, and its channels and favorite
     * groups stay as cached.
     */
    private void refreshChannelTagsCache(List<Integer> tariffIds, CacheMode cacheMode) {

        logger.debug("Updating channel tags cache has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        Set<Integer> channelTagIdsIndex = new HashSet<>();

        tariffIds.forEach(tariffId -> {
                    String tariffKey = entityCacheKeyGenerator.generateTariffKey(tariffId);
                    List<ChannelTagCachedDto> cachedChannelTags = entityCacheStorage.getChannelTags(tariffKey);

                    if (cacheMode.forceUpdate() || cachedChannelTags == null) {
                        List<ChannelTag> channelTags = channelTagRepository.findByTarifAndEnabled(tariffId, true);
                        // A null result writes nothing and leaves any old entry in place. An empty
                        // list is cached as empty and passes no tag ids.
                        if (channelTags != null) {
                            cachedChannelTags = tvMapper.mapChannelTags(channelTags);
                            entityCacheStorage.putChannelTags(tariffKey, cachedChannelTags);
                            // The set merges tags shared by several tariffs, so each tag is
                            // refreshed once.
                            channelTagIdsIndex.addAll(getChannelTagIds(channelTags));
                        }
                    }
                }
        );

        // Called even when no tags were reloaded; with an empty list the lower layers only log.
        refreshChannelsCache(new ArrayList<>(channelTagIdsIndex), cacheMode);

        long endTime = System.currentTimeMillis();

        logger.debug("Updating channel tags cache has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    public void refreshChannelsCache(List<ChannelTag> channelTags) {
        refreshChannelsCache(getChannelTagIds(channelTags), CacheMode.ALWAYS_UPDATE);
    }

    public void refreshChannelsCacheByChannelTagId(Integer channelTagId) {
        refreshChannelsCache(Collections.singletonList(channelTagId), CacheMode.ALWAYS_UPDATE);
    }

    /**
     * Same pattern one layer down. For each channel tag, enabled channels are reloaded when forced
     * or missing, and only reloaded channels reach the favorite group layer.
     */
    private void refreshChannelsCache(List<Integer> channelTagIds, CacheMode cacheMode) {

        logger.debug("Updating channels cache has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        // Holds Channel entities, so a channel found under several tags is merged by Channel
        // equality before its id is taken.
        Set<Channel> channelsIndex = new HashSet<>();

        for (Integer channelTagId : channelTagIds) {
            String channelTagKey = entityCacheKeyGenerator.generateChannelTagKey(channelTagId);
            List<ChannelCachedDto> cachedChannels = entityCacheStorage.getChannels(channelTagKey);

            if (cacheMode.forceUpdate() || cachedChannels == null) {
                List<Channel> channels = channelRepository.findByChannelTagAndEnabled(channelTagId, true);
                if (channels != null) {
                    cachedChannels = tvMapper.mapChannels(channels);
                    entityCacheStorage.putChannels(channelTagKey, cachedChannels);
                    channelsIndex.addAll(channels);
                }
            }
        }

        refreshFavoriteGroupsCache(getChannelIds(new ArrayList<>(channelsIndex)), cacheMode);

        long endTime = System.currentTimeMillis();

        logger.debug("Updating channels cache has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    /**
     * Forces a reload of the favorite groups of the given channels.
     */
    public void refreshFavoriteGroupsCache(List<Integer> channelIds) {
        refreshFavoriteGroupsCacheByChannelIds(channelIds, CacheMode.ALWAYS_UPDATE);
    }

    private void refreshFavoriteGroupsCache(List<Integer> channelIds, CacheMode cacheMode) {
        refreshFavoriteGroupsCacheByChannelIds(channelIds, cacheMode);
    }

    /**
     * Bottom of the cascade: writes each channel's favorite groups when forced or missing, and
     * triggers nothing further.
     */
    private void refreshFavoriteGroupsCacheByChannelIds(List<Integer> channelIds, CacheMode cacheMode) {

        logger.debug("Updating favorite groups cache has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        channelIds.forEach(channelId -> {
                    String channelKey = entityCacheKeyGenerator.generateChannelKey(channelId);
                    List<FavoriteGroupCachedDto> cachedFavoritesGroups = entityCacheStorage.getFavoriteGroups(channelKey);

                    if (cacheMode.forceUpdate() || cachedFavoritesGroups == null) {
                        List<FavoriteGroup> favoriteGroups = favoriteGroupRepository.findByChannel(channelId);
                        // A null result leaves the cached entry untouched.
                        if (favoriteGroups != null) {
                            cachedFavoritesGroups = tvMapper.mapFavoriteGroups(favoriteGroups);
                            entityCacheStorage.putFavoriteGroups(channelKey, cachedFavoritesGroups);
                        }
                    }
                }
        );

        long endTime = System.currentTimeMillis();

        logger.debug("Updating favorite groups cache has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    /**
     * Rebuilds EPG caches for the channels fed by one EPG source, publishing progress from 0 to
     * 100 as it goes.
     */
    public void refreshCacheByEpgSource(EpgSource epgSource) {

        // Both daily EPG regions are cleared whole, not only for this source, before the warm-up.
        entityCacheStorage.cleanAll(EntityCacheStorage.CacheConfiguration.DAILY_SHORT_EPG_CACHE_REGION);
        entityCacheStorage.cleanAll(EntityCacheStorage.CacheConfiguration.CHANNEL_DAILY_EPG_CACHE_REGION);

        // depth sets the range of values passed to getCachedEpg below.
        int depth = configurationService.getChannelEpgDefaultDepth();

        List<Channel> channels = channelRepository.findAll();

        // Channels without an EPG source channel are skipped, and the source is matched with
        // equals.
        List<Channel> filteredChannels = channels.stream()
                .filter(channel -> channel.getEpgSourceChannel() != null && epgSource.equals(channel.getEpgSourceChannel().getSource()))
                .collect(Collectors.toList());

        // Each channel advances progress by an equal share. With 4 channels the step is 25, and
        // the events carry 0, 25, 50, 75, 100 and a final 100. With no matching channels the step
        // is infinite but never added, so only 0 and 100 are sent.
        float singleProgressBarInterval = 100 / (float) filteredChannels.size();
        float currentProgressValue = 0;

        int epgSourceId = epgSource.getId();

        eventPublisher.publishEvent(new CacheProgressValueEvent(epgSource, epgSourceId, (int) currentProgressValue));

        for (Channel channel : filteredChannels) {
            // Values run from -depth up to depth - 1: depth 3 requests -3 through 2, six calls per
            // channel. The results are discarded, so the calls are made only for their side
            // effects.
            for (int i = -depth; i < depth; i++) {
                epgEventCacheRepository.getCachedEpg(channel.getId(), i);
            }
            currentProgressValue += singleProgressBarInterval;
            // The int cast truncates the running float sum.
            eventPublisher.publishEvent(new CacheProgressValueEvent(epgSource, epgSourceId, (int) currentProgressValue));
        }

        // Sent last so that progress ends at 100 even when the truncated float sum stops just
        // below it.
        eventPublisher.publishEvent(new CacheProgressValueEvent(epgSource, epgSourceId, 100));

        logger.info("Updating daily EPG cache for {} has been completed at {}.", epgSource, new Date());
    }

    /**
     * Runs asynchronously and discards both results, calling getShortEpg for this tariffs hash
     * with the arguments 0 and 1.
     */
    @Async
    public void refreshShortEpg(String tariffsHash, List<ChannelCachedDto> channels) {
        epgEventCacheRepository.getShortEpg(tariffsHash, channels, 0);
        epgEventCacheRepository.getShortEpg(tariffsHash, channels, 1);
    }

    /**
     * Writes a single-channel entry for every channel the repository returns. These entries are
     * separate from the per-tag channel lists.
     */
    public void refreshChannels() {

        logger.debug("Updating channels cache has been started at {}.", new Date());

        long startTime = System.currentTimeMillis();

        List<Channel> channels = channelRepository.findAll();

        for (Channel channel : channels) {
            putChannel(channel);
        }

        long endTime = System.currentTimeMillis();

        logger.debug("Updating channels cache has been completed at {} and taken {} seconds.", new Date(), (endTime - startTime) / 1000);
    }

    public void putChannel(Channel channel) {
        String channelKey = entityCacheKeyGenerator.generateChannelKey(channel.getId());
        entityCacheStorage.putChannel(channelKey, tvMapper.mapChannel(channel));
    }

    /**
     * Uses the same key as putChannel, so it removes the entry that method writes.
     */
    public void removeChannel(Channel channel) {
        String channelKey = entityCacheKeyGenerator.generateChannelKey(channel.getId());
        entityCacheStorage.removeChannel(channelKey);
    }

    /**
     * Clears both tariffs regions together. The tag, channel and favorite group regions are left
     * untouched here.
     */
    public void cleanTariffsCaches() {
        entityCacheStorage.cleanAll(EntityCacheStorage.CacheConfiguration.TARIFFS_HASH_CACHE_REGION);
        entityCacheStorage.cleanAll(EntityCacheStorage.CacheConfiguration.TARIFFS_REFS_CACHE_REGION);
    }

    /**
     * Builds device info from the current database row. When no device has this unique id, the
     * entry is removed so a deleted device does not stay cached.
     */
    public void refreshDeviceCache(String uniqueId) {

        Device device = deviceRepository.findByUniqueId(uniqueId);

        String deviceInfoKey = entityCacheKeyGenerator.generateDeviceInfoKey(uniqueId);

        if (device != null) {
            RemoteDevice remoteDevice = new RemoteDevice(device);

            DeviceInfo deviceInfo = new DeviceInfo(remoteDevice, device.getFirstOnline(), device.getLastOnline(), device.getWsConnected());

            entityCacheStorage.putDeviceInfo(deviceInfoKey, deviceInfo);
        } else {
            entityCacheStorage.removeDeviceInfo(deviceInfoKey);
        }
    }

    public void cleanDeviceCache() {
        entityCacheStorage.cleanAll(EntityCacheStorage.CacheConfiguration.DEVICE_ONLINE_CACHE_REGION);
    }

    /**
     * These helpers map entities to ids, keeping input order and duplicates.
     */
    private List<Integer> getChannelTagIds(List<ChannelTag> channelTags) {
        return channelTags.stream()
                .map(ChannelTag::getId)
                .collect(Collectors.toList());
    }

    private List<Integer> getChannelIds(List<Channel> channels) {
        return channels.stream()
                .map(Channel::getId)
                .collect(Collectors.toList());
    }

    private List<Integer> getTariffIds(List<Tarif> tariffs) {
        return tariffs.stream()
                .map(Tarif::getId)
                .collect(Collectors.toList());
    }

    /**
     * Adapter for single-tariff sources: a null tariff or tariff id adds nothing.
     */
    private void applyTariffIdsToIndex(String uniqueKey, Tarif tariff, Map<String, Set<Integer>> tariffsIndex, Set<Integer> tariffIdsIndex) {
        if (tariff != null && tariff.getId() != null) {
            applyTariffIdsToIndex(uniqueKey, Collections.singletonList(tariff.getId()), tariffsIndex, tariffIdsIndex);
        }
    }

    /**
     * Adds the ids both to the key's own set and to the union of all ids. Null or empty lists are
     * skipped, so no key maps to an empty set.
     */
    private void applyTariffIdsToIndex(String uniqueKey, List<Integer> tariffIds, Map<String, Set<Integer>> tariffsIndex, Set<Integer> tariffIdsIndex) {
        if (tariffIds != null && !tariffIds.isEmpty()) {
            Set<Integer> uniqueTariffIds = tariffsIndex.computeIfAbsent(uniqueKey, k -> new HashSet<>());

            uniqueTariffIds.addAll(tariffIds);
            tariffIdsIndex.addAll(tariffIds);
        }
    }

    /**
     * Writes each key's tariff set: the set becomes a list, the list is hashed, it is stored under
     * that hash, and the key is pointed at the hash. Keys whose lists hash the same share one
     * stored list.
     */
    private String applyTariffsIndexToCache(Map<String, Set<Integer>> tariffsIndex) {
        String tariffsHash = null;

        for (Map.Entry<String, Set<Integer>> entry : tariffsIndex.entrySet()) {
            List<Integer> ids = new ArrayList<>(entry.getValue());
            String uniqueKey = entry.getKey();

            tariffsHash = entityCacheKeyGenerator.getListHash(ids);

            // A list already stored under this hash is left as it is.
            if (entityCacheStorage.getTariffs(tariffsHash) == null) {
                entityCacheStorage.putTariffs(tariffsHash, ids);
            }

            entityCacheStorage.putTariffsHash(uniqueKey, tariffsHash);
        }

        // Published on every call, even when the index was empty.
        eventPublisher.publishEvent(new UpdateSearchIndexOnTariffsHashChanged("Changed"));

        // This is the hash of the last entry in HashMap order, or null when the index is empty.
        // Callers with a single key get that key's hash.
        return tariffsHash;
    }
}
