/*
 * Builds the channel list a client may watch by walking the shared entity cache from a tariffs
 * hash to tariff ids, from each tariff to its channel tags, and from each tag to its channels.
 * Every level is read through EntityCacheStorage. On a miss, EntityCacheManager is asked to
 * refresh that entry and the storage is read again. The public getChannels overloads all lead into
 * one method that resolves the hash, merges and sorts the channels, and fills in live and
 * time-shift URLs from each channel's media and CAS configs. Two further methods answer reverse
 * questions: a channel's display label, and which cached hashes contain a given channel.
 */
package ru.elrinex.middleware.repository.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.ChannelTagCachedDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.repository.CasConfigRepository;
import ru.elrinex.middleware.repository.media.MediaRepository;
import ru.elrinex.middleware.services.media.MediaService;
import ru.elrinex.middleware.sorter.ChannelCacheDtoComparatorByDisplayNumber;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class ChannelCacheRepository {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Shared across calls and used to order the merged channel list, which has no useful order
     * after being gathered through HashSets.
     */
    private static final ChannelCacheDtoComparatorByDisplayNumber CHANNEL_COMPARATOR = new ChannelCacheDtoComparatorByDisplayNumber();

    private final EntityCacheKeyGenerator entityCacheKeyGenerator;
    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheManager entityCacheManager;
    private final MediaService mediaService;
    private final CasConfigRepository casConfigRepository;
    private final MediaRepository mediaRepository;
    private final TariffCacheRepository tariffCacheRepository;

    @Autowired
    public ChannelCacheRepository(EntityCacheStorage entityCacheStorage, EntityCacheKeyGenerator entityCacheKeyGenerator,
                                  EntityCacheManager entityCacheManager, MediaService mediaService,
                                  CasConfigRepository casConfigRepository, MediaRepository mediaRepository,
                                  TariffCacheRepository tariffCacheRepository) {
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.entityCacheManager = entityCacheManager;
        this.mediaService = mediaService;
        this.casConfigRepository = casConfigRepository;
        this.mediaRepository = mediaRepository;
        this.tariffCacheRepository = tariffCacheRepository;
    }

    /**
     * Hash-only variant, treated as authorized with free channels off. With no device, a cache
     * miss here refreshes nothing before the second read.
     */
    public List<ChannelCachedDto> getChannels(String tariffsHash, HttpServletRequest httpServletRequest) {
        return getChannels(tariffsHash, null, true, false, httpServletRequest);
    }

    public List<ChannelCachedDto> getChannels(String tariffsHash, final boolean authorized, final boolean freeChannelsAllowed,
                                              HttpServletRequest httpServletRequest) {
        return getChannels(tariffsHash, null, authorized, freeChannelsAllowed, httpServletRequest);
    }

    /**
     * Device variant with the same defaults, so TariffCacheRepository derives the hash from the
     * device as an authorized request.
     */
    public List<ChannelCachedDto> getChannels(Device device, HttpServletRequest httpServletRequest) {
        return getChannels(null, device, true, false, httpServletRequest);
    }

    public List<ChannelCachedDto> getChannels(Device device, final boolean authorized, final boolean freeChannelsAllowed,
                                              HttpServletRequest httpServletRequest) {
        return getChannels(null, device, authorized, freeChannelsAllowed, httpServletRequest);
    }

    /**
     * Resolves the tariffs hash, loads the tariff ids (refreshing the cache once on a miss),
     * merges their channels, sorts them and fills in missing URLs. It returns an empty list, never
     * null, when there is neither hash nor device or when the tariffs cannot be found.
     */
    public List<ChannelCachedDto> getChannels(String tariffsHash, Device device, final boolean authorized, final boolean freeChannelsAllowed,
                                              HttpServletRequest httpServletRequest) {
        if(tariffsHash == null && device == null) {
            return new ArrayList<>();
        }

        // A passed hash wins over the device, which is then only used for the refreshes and the
        // URL choice below.
        if(tariffsHash == null) {
            tariffsHash = tariffCacheRepository.getTariffsHash(device, authorized, freeChannelsAllowed);
        }

        // On a cache miss, refresh the tariffs cache and look again
        List<Integer> tariffIds = entityCacheStorage.getTariffs(tariffsHash);
        if (tariffIds == null) {
            // Authorized miss: reload tariffs from the device's own subscriptions and from its
            // account's subscriptions, skipping whichever is absent, then read the same hash
            // again.
            if (authorized) {
                if (device != null) {
                    entityCacheManager.refreshTariffsCacheByDeviceSubscriptions(device);
                }

                Account account = device != null ? device.getAccount() : null;
                if (account != null) {
                    entityCacheManager.refreshTariffsCacheByAccountSubscriptions(account);
                }

                tariffIds = entityCacheStorage.getTariffs(tariffsHash);
            } else if (freeChannelsAllowed) {
                entityCacheManager.refreshTariffsCacheByProviderFreeChannels();

                Provider provider = device != null ? device.getProvider() : null;
                if (provider != null) {
                    entityCacheManager.refreshTariffsCacheByProviders(Collections.singletonList(provider));
                }

                tariffIds = entityCacheStorage.getTariffs(tariffsHash);
            }
        }

        // Null even after the refresh means the hash maps to nothing, so an empty list is returned
        // instead of failing the request.
        if(tariffIds == null) {
            logger.error("Tariffs not found for {}, Tariffs hash {}.", device, tariffsHash);
            return new ArrayList<>();
        }

        List<ChannelCachedDto> cachedChannels = getChannels(tariffIds);
        cachedChannels.sort(CHANNEL_COMPARATOR);
        for(ChannelCachedDto cachedChannel: cachedChannels) {
            // Only channels whose URL is null or empty are resolved. The live URL and the
            // time-shift pattern are both looked up in this branch, so a channel that already has
            // a URL keeps whatever time-shift base it carries.
            if(StringUtils.isNotEmpty(cachedChannel.getUrl())) {
                continue;
            }

            List<Media> mediaList = mediaRepository.findAllByChannelId(cachedChannel.getId());
            if(mediaList != null && !mediaList.isEmpty()) {
                // A channel with no CAS config id, or with an id that is not found, passes null to
                // MediaService.
                Optional<CasConfig> casConfig = Optional.empty();
                Integer casConfigId = cachedChannel.getCasConfigId();
                if(casConfigId != null) {
                    casConfig = casConfigRepository.findById(casConfigId);
                }

                String liveUrl = mediaService.getBestMediaUrlForLive(mediaList, casConfig.orElse(null), device, httpServletRequest);
                // An empty result leaves the URL unset instead of overwriting it with an empty
                // string.
                if(!StringUtils.isEmpty(liveUrl)) {
                    cachedChannel.setUrl(liveUrl);
                }

                // Time-shift uses its own CAS config id, resolved the same way, and picks a DVR
                // URL pattern from the same media list.
                Optional<CasConfig> timeShiftCasConfig = Optional.empty();
                Integer timeShiftCasConfigId = cachedChannel.getTimeShiftCasConfigId();
                if(timeShiftCasConfigId != null) {
                    timeShiftCasConfig = casConfigRepository.findById(timeShiftCasConfigId);
                }

                String timeShiftDvrUrlPattern = mediaService.getBestMediaUrlPatternForDvr(mediaList, timeShiftCasConfig.orElse(null), device, httpServletRequest);
                if(!StringUtils.isEmpty(timeShiftDvrUrlPattern)) {
                    cachedChannel.setTimeShiftBaseUrl(timeShiftDvrUrlPattern);
                }
            }
        }

        return cachedChannels;
    }

    /**
     * Unions the channels of every tariff in a HashSet, so a channel reached through several
     * tariffs appears once, as far as ChannelCachedDto equality allows. For example, tariffs 1 and
     * 2 both holding channel 7 yield one entry.
     */
    private List<ChannelCachedDto> getChannels(List<Integer> tariffIds) {
        Set<ChannelCachedDto> channels = new HashSet<>();

        for (Integer tariffId : tariffIds) {
            channels.addAll(getChannels(tariffId));
        }

        return new ArrayList<>(channels);
    }

    /**
     * Two-level lookup: the tariff key gives its channel tags, then each tag key gives its
     * channels, and each level is refreshed once on a miss. A level still missing after the
     * refresh contributes nothing, so an unknown tariff yields an empty list.
     */
    private List<ChannelCachedDto> getChannels(Integer tariffId) {
        Set<ChannelCachedDto> channels = new HashSet<>();
        Set<ChannelTagCachedDto> channelTags = new HashSet<>();

        String tariffKey = entityCacheKeyGenerator.generateTariffKey(tariffId);
        List<ChannelTagCachedDto> cachedChannelTags = entityCacheStorage.getChannelTags(tariffKey);
        if (cachedChannelTags == null) {
            entityCacheManager.refreshChannelTagsByTariffId(tariffId);
            cachedChannelTags = entityCacheStorage.getChannelTags(tariffKey);
        }

        if (cachedChannelTags != null) {
            channelTags.addAll(cachedChannelTags);
        }

        for (ChannelTagCachedDto channelTag : channelTags) {
            Integer channelTagId = channelTag.getId();
            String channelTagKey = entityCacheKeyGenerator.generateChannelTagKey(channelTagId);
            List<ChannelCachedDto> cachedChannels = entityCacheStorage.getChannels(channelTagKey);

            if (cachedChannels == null) {
                entityCacheManager.refreshChannelsCacheByChannelTagId(channelTagId);
                cachedChannels = entityCacheStorage.getChannels(channelTagKey);
            }

            if (cachedChannels != null) {
                channels.addAll(cachedChannels);
            }
        }

        return new ArrayList<>(channels);
    }

    /**
     * Joins display number, a space and display name, so number 5 and name News give "5 News". A
     * channel absent from the cache is logged and gives an empty string, with no refresh
     * attempted.
     */
    public String getChannelName(Integer channelId) {
        ChannelCachedDto channel = entityCacheStorage.getChannel(entityCacheKeyGenerator.generateChannelKey(channelId));
        if(channel != null) {
            return channel.getDisplayNumber() + " " + channel.getDisplayName();
        }

        logger.error("{} not found in cache for top 10.", channelId);
        return "";
    }

    public Collection<String> getTariffHashListByChannelId(int channelId) {
        Collection<String> result = new HashSet<>();

        // Copies the known hashes before the loop so that iteration runs over a fixed snapshot.
        Set<String> tariffsHashes = new HashSet<>(entityCacheStorage.getTariffsHashes());
        for(String tariffsHash: tariffsHashes) {
            List<Integer> tariffIds = entityCacheStorage.getTariffs(tariffsHash);

            // Reuses the refreshing tariff-to-channel walk, so this scan may fill tag and channel
            // cache entries for every hash.
            List<ChannelCachedDto> tariffChannels = getChannels(tariffIds);
            for(ChannelCachedDto tariffChannel: tariffChannels) {
                // Stops at the first match for each hash. The result holds every hash whose
                // tariffs include the channel; for example, hashes A and B that both reach channel
                // 7 are both returned.
                if(tariffChannel.getId() == channelId) {
                    result.add(tariffsHash);
                    break;
                }
            }
        }

        return result;
    }
}
