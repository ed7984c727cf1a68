/*
 * Keeps the in-memory entity caches and the device-facing configuration in step with committed
 * changes to tariffs, channel tags, channels and favorite groups. Each handler checks the runtime
 * type of the event source, refreshes the matching EntityCacheManager caches and usually publishes
 * a CAS event built by CasEventFactory. Channel and tag handlers also raise flags in
 * ConfigurationService; checkAndNotifyOnChannelsChanged and checkAndNotifyOnChannelTagsChanged
 * later turn those flags into a version bump and a NotifyDevicesOnline event. Changed channels are
 * not cached at once but queued in changedChannels for the scheduled updateChannels batch, and
 * channels whose EPG source changed are queued for getChannelForEpgUpdate. The earliest archive
 * date of each channel is derived from time-shift depths.
 */
package ru.elrinex.middleware.services;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.event.cas.CasEventFactory;
import ru.elrinex.middleware.event.cas.ContentStateChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnChannelTagDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupChanged;
import ru.elrinex.middleware.event.channel.UpdateCacheOnFavoriteGroupDeleted;
import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.event.epg.EpgSourceChannelChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheManager;

@Service
public class ChannelManagementService {

    private static final Logger logger = LogManager.getLogger();

    private final ConfigurationService configurationService;
    private final ChannelRepository channelRepository;
    /**
     * Channels whose EPG source changed, added by handleEpgSourceChannelChange and taken one per
     * call by getChannelForEpgUpdate; it is a concurrent queue because adding and polling can run
     * on different threads without a shared lock, and the same channel can be queued more than
     * once.
     */
    public final Queue<Channel> channelsWithChangedEPGSource = new ConcurrentLinkedQueue<>();
    /**
     * Pending channel updates, each mapped to the channel's tag list at the time of the change;
     * the async handleChannelChange writes them and updateChannels drains them, so writes can
     * arrive while a drain is running.
     */
    public final Map<Channel, List<ChannelTag>> changedChannels = new ConcurrentHashMap<>();
    private final EntityCacheManager entityCacheManager;
    private final DateProvider dateProvider;
    private final ApplicationEventPublisher eventPublisher;
    private final CasEventFactory casEventFactory;

    @Autowired
    public ChannelManagementService(ConfigurationService configurationService,
                                    ChannelRepository channelRepository,
                                    EntityCacheManager entityCacheManager,
                                    DateProvider dateProvider,
                                    ApplicationEventPublisher eventPublisher,
                                    CasEventFactory casEventFactory) {
        this.configurationService = configurationService;
        this.channelRepository = channelRepository;
        this.entityCacheManager = entityCacheManager;
        this.dateProvider = dateProvider;
        this.eventPublisher = eventPublisher;
        this.casEventFactory = casEventFactory;
    }

    @TransactionalEventListener(UpdateCacheOnTarifChanged.class)
    @Async
    public void handleTarifChanged(UpdateCacheOnTarifChanged event) {
        Object source = event.getSource();

        if (source instanceof Tarif) {
            Tarif tarif = (Tarif) source;
            // A changed tariff can affect every tariff lookup, so all tariff caches are rebuilt
            // from scratch before the tag cache of this one tariff is refreshed.
            refreshTariffsCaches();
            entityCacheManager.refreshChannelTagsCache(Collections.singletonList(tarif));

            eventPublisher.publishEvent(new NotifyDevicesOnline(tarif));
            eventPublisher.publishEvent(casEventFactory.create(tarif));
        } else if (source instanceof ChannelTag) {
            ChannelTag channelTag = (ChannelTag) source;
            // The tag's current tariffs decide which tariff-to-tag cache entries are refreshed and
            // which tariffs go into the CAS event.
            List<Tarif> tariffs = channelTag.getTarifs();

            entityCacheManager.refreshChannelTagsCache(tariffs);
            eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));

        } else if (source instanceof Provider) {
            Provider provider = (Provider) source;
            entityCacheManager.refreshTariffsCacheByProviders(Collections.singletonList(provider));
        } else if (source instanceof ProviderFreeChannel) {
            ProviderFreeChannel providerFreeChannel = (ProviderFreeChannel) source;
            // The previous device type id carried by the event is passed to the refresh together
            // with the changed free channel.
            entityCacheManager.refreshTariffsCacheByProviderFreeChannels(Collections.singletonList(providerFreeChannel), event.getPreviousDeviceTypeId());
        } else if (source instanceof AccountSubscription) {
            AccountSubscription accountSubscription = (AccountSubscription) source;
            Account account = accountSubscription.getAccount();
            // Only the cache refresh needs an owning account; the CAS event below is created even
            // when the subscription has no account, and the device branch further down works the
            // same way.
            if (account != null) {
                entityCacheManager.refreshTariffsCacheByAccountSubscriptions(account);
            }
            eventPublisher.publishEvent(casEventFactory.create(account));
        } else if (source instanceof DeviceSubscription) {
            DeviceSubscription deviceSubscription = (DeviceSubscription) source;
            Device device = deviceSubscription.getDevice();

            if (device != null) {
                entityCacheManager.refreshTariffsCacheByDeviceSubscriptions(device);
            }
            eventPublisher.publishEvent(casEventFactory.create(device));
        }
    }

    /**
     * Like the tariff handler, runs after commit on an async thread. The channel-tag flag is
     * raised for any source type, so the next checkAndNotifyOnChannelTagsChanged bumps the version
     * even if no branch matched.
     */
    @TransactionalEventListener(UpdateCacheOnChannelTagChanged.class)
    @Async
    public void handleChannelTagChange(UpdateCacheOnChannelTagChanged event) {
        Object source = event.getSource();

        if (source instanceof ChannelTag) {
            ChannelTag channelTag = (ChannelTag) source;

            List<Tarif> tariffs = channelTag.getTarifs();

            entityCacheManager.refreshChannelTagsCache(tariffs);
            eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));
        } else if (source instanceof Tarif) {
            Tarif tarif = (Tarif) source;
            entityCacheManager.refreshChannelTagsCache(Collections.singletonList(tarif));
            eventPublisher.publishEvent(casEventFactory.create(tarif));
        }

        configurationService.setChannelTagConfigState(true);
    }

    @TransactionalEventListener(UpdateCacheOnChannelTagDeleted.class)
    @Async
    public void handleChannelTagDelete(UpdateCacheOnChannelTagDeleted event) {
        Object source = event.getSource();

        if (source instanceof ChannelTag) {
            ChannelTag channelTag = (ChannelTag) source;
            entityCacheManager.refreshChannelsCache(Collections.singletonList(channelTag));

            // Tariffs are read from the event, not from the deleted tag; with an empty list the
            // tag-cache refresh is skipped, but the CAS event still goes out with that empty list.
            List<Tarif> tariffs = event.getTariffs();
            if (!tariffs.isEmpty()) {
                entityCacheManager.refreshChannelTagsCache(tariffs);
            }

            eventPublisher.publishEvent(casEventFactory.create(channelTag, tariffs));

            // Unlike in handleChannelTagChange, the flag is raised here only when the source is a
            // ChannelTag.
            configurationService.setChannelTagConfigState(true);
        }
    }

    /**
     * Runs after commit on an async thread. A changed channel is only queued, while a changed tag
     * refreshes the channel cache at once; the channel flag is raised for every event.
     */
    @TransactionalEventListener(UpdateCacheOnChannelChanged.class)
    @Async
    public void handleChannelChange(UpdateCacheOnChannelChanged event) {
        Object source = event.getSource();

        if (source instanceof Channel) {
            Channel channel = (Channel) source;
            List<ChannelTag> channelTags = channel.getTags();
            // The channel cache is not touched here. The channel is queued and applied in a batch
            // by updateChannels. Channels are equal by id and put keeps an equal key, so the
            // earlier state is removed first.
            changedChannels.remove(channel);
            changedChannels.put(channel, channelTags);

            // The CAS event goes out immediately, even though the cache update for this channel
            // waits for the next updateChannels run.
            eventPublisher.publishEvent(casEventFactory.create(channel, channelTags));
        } else if (source instanceof ChannelTag) {
            ChannelTag channelTag = (ChannelTag) source;
            entityCacheManager.refreshChannelsCache(Collections.singletonList(channelTag));

            eventPublisher.publishEvent(casEventFactory.create(channelTag, channelTag.getTarifs()));
        }

        configurationService.setChannelConfigState(true);
    }

    /**
     * Unlike a change, a deletion removes the channel from the cache immediately instead of
     * queueing it. Runs after commit on an async thread and raises the channel flag for every
     * event, whether or not the source matches.
     */
    @TransactionalEventListener(UpdateCacheOnChannelDeleted.class)
    @Async
    public void handleChannelDelete(UpdateCacheOnChannelDeleted event) {
        Object source = event.getSource();

        if (source instanceof Channel) {
            Channel channel = (Channel) source;
            entityCacheManager.removeChannel(channel);
            entityCacheManager.refreshFavoriteGroupsCache(Collections.singletonList(channel.getId()));

            // The channel's tags are read from the event; an empty list skips the channel-cache
            // refresh, but the CAS event still receives it.
            List<ChannelTag> channelTags = event.getChannelTags();
            if (!channelTags.isEmpty()) {
                entityCacheManager.refreshChannelsCache(channelTags);
            }

            eventPublisher.publishEvent(casEventFactory.create(channel, channelTags));
            // ContentStateChanged carries the deleted channel together with its id.
            eventPublisher.publishEvent(new ContentStateChanged(channel, channel.getId()));
        }
        configurationService.setChannelConfigState(true);
    }

    /**
     * A channel source refreshes only that channel's favorite-group entry. A group source looks up
     * the ids of all channels in the group through the repository and refreshes those. No
     * configuration flag is set.
     */
    @TransactionalEventListener(UpdateCacheOnFavoriteGroupChanged.class)
    @Async
    public void handleFavoriteGroupChange(UpdateCacheOnFavoriteGroupChanged event) {
        Object source = event.getSource();

        if (source instanceof Channel) {
            Channel channel = (Channel) source;

            entityCacheManager.refreshFavoriteGroupsCache(Collections.singletonList(channel.getId()));
        } else if (source instanceof FavoriteGroup) {
            FavoriteGroup favoriteGroup=((FavoriteGroup) source);
            List<Integer> channelIds = channelRepository.findByFavoritesGroup(favoriteGroup.getId());
            entityCacheManager.refreshFavoriteGroupsCache(channelIds);
        }
    }

    /**
     * The channel ids come from the event and an empty list skips the refresh; sources other than
     * FavoriteGroup are ignored.
     */
    @TransactionalEventListener(UpdateCacheOnFavoriteGroupDeleted.class)
    @Async
    public void handleFavoriteGroupDelete(UpdateCacheOnFavoriteGroupDeleted event) {
        Object source = event.getSource();

        if (source instanceof FavoriteGroup) {
            List<Integer> channelIds = event.getChannelIds();
            if (!channelIds.isEmpty()) {
                entityCacheManager.refreshFavoriteGroupsCache(channelIds);
            }
        }
    }

    @EventListener(EpgSourceChannelChanged.class)
    public void handleEpgSourceChannelChange(EpgSourceChannelChanged event) {
        configurationService.setChannelConfigState(true);

        Object source = event.getSource();

        if (source instanceof Channel) {
            Channel channel = (Channel) source;
            channelsWithChangedEPGSource.add(channel);
        }
    }

    /**
     * Empties every tariff cache, then refills it from its four sources in turn; clearing first
     * means entries for removed tariffs do not survive the rebuild.
     */
    public void refreshTariffsCaches() {
        entityCacheManager.cleanTariffsCaches();
        entityCacheManager.refreshTariffsCacheByProviderFreeChannels();
        entityCacheManager.refreshTariffsCacheByProviders();
        entityCacheManager.refreshTariffsCacheByDeviceSubscriptions();
        entityCacheManager.refreshTariffsCacheByAccountSubscriptions();
    }

    /**
     * Removes and returns the oldest queued channel, or null when the queue is empty; each call
     * handles one channel.
     */
    public Channel getChannelForEpgUpdate() {
        return channelsWithChangedEPGSource.poll();
    }

    /**
     * The delay between the end of one run and the start of the next comes from
     * channels.update.delay in milliseconds, 5000 if unset, so runs never overlap. Several changes
     * to one channel within a delay collapse into one cache put, because the map keeps only the
     * latest entry per channel.
     */
    @Scheduled(fixedDelayString = "${channels.update.delay:5000}")
    public void updateChannels() {
        if (!changedChannels.isEmpty()) {
            logger.debug("Starting to update cache for channels updated at {}.", new Date());

            // Works on a snapshot so the handlers can keep writing to changedChannels during the
            // update.
            Map<Channel, List<ChannelTag>> channelsIndex = new HashMap<>(changedChannels);
            // The method reference binds to the two-argument remove(key, value), which deletes an
            // entry only while it still maps to an equal tag list. Example: channel 7 is
            // snapshotted with tags [A] and changed to [A, B] before this line; its entry survives
            // and is applied again on the next run.
            channelsIndex.forEach(changedChannels::remove);

            Set<Channel> channels = channelsIndex.keySet();
            // A HashSet, so a tag that is shared by several changed channels and is equal under
            // ChannelTag.equals is refreshed only once.
            Set<ChannelTag> channelTags = new HashSet<>();
            for (Map.Entry<Channel, List<ChannelTag>> entry : channelsIndex.entrySet()) {
                channelTags.addAll(entry.getValue());
            }
            // Each channel is put into the cache one by one, and the tag-based channel-cache
            // refresh then runs once for the whole batch.
            for (Channel channel : channels) {
                entityCacheManager.putChannel(channel);
            }
            logger.debug("List of channel tags to be updated: {}", channelTags);
            entityCacheManager.refreshChannelsCache(new ArrayList<>(channelTags));
            logger.debug("Completed the cache update for channels updated at {}.", new Date());
        }
    }

    /**
     * Acts only when a handler has raised the channel flag since the last clear: it bumps the
     * channel version, notifies online devices and lowers the flag. Repeated calls with no new
     * changes do nothing.
     */
    public void checkAndNotifyOnChannelsChanged() {
        if (configurationService.getChannelConfigState()) {
            configurationService.incrementChannelVersion();
            eventPublisher.publishEvent(new NotifyDevicesOnline("StateChannelConfig"));

            configurationService.setChannelConfigState(false);
        }
    }

    /**
     * Does the same for the tag flag and increments the same channel version, so a tag change and
     * a channel change in one interval raise the version twice when both methods run.
     */
    public void checkAndNotifyOnChannelTagsChanged() {
        if (configurationService.getChannelTagConfigState()) {
            configurationService.incrementChannelVersion();
            eventPublisher.publishEvent(new NotifyDevicesOnline("StateChannelTagConfig"));

            configurationService.setChannelTagConfigState(false);
        }
    }

    /**
     * Loads every channel and returns the earliest of their early dates and defaultEarlyDate; with
     * no channels the default is returned unchanged. Example: a default of three days ago and one
     * channel at five days ago give five days ago.
     */
    public Date getMinimumEarlyDate(Date day, Date defaultEarlyDate) {
        List<Channel> channels = channelRepository.findAll();
        Date minEarlyDate = defaultEarlyDate;
        for (Channel channel : channels) {
            Date earlyDate = getEarlyDateForChannel(channel);
            // The minimum is replaced only when a channel's date is strictly earlier; an equal
            // date leaves it as it is.
            if (minEarlyDate.after(earlyDate)) {
                minEarlyDate = earlyDate;
            }
        }

        return minEarlyDate;
    }

    /**
     * Picks the depth in priority order: the channel's own time-shift depth, then the DVR server's
     * default depth, then the configured default EPG depth date. Both depth branches pass a number
     * of seconds relative to the start of the current day.
     */
    public Date getEarlyDateForChannel(Channel channel) {
        // Negated here, so -depth - extraOffset equals the configured extra offset minus the
        // depth. Example: a depth of 86400 and a configured offset of 3600 give an interval of
        // -82800 seconds.
        int extraOffset = -configurationService.getTimeShiftExtraOffset();
        Integer channelTimeShift = channel.getTimeShiftDepth();
        DvrServer dvrServer = channel.getDvrServer();

        Date earlyDate;

        if (channelTimeShift != null) {
            earlyDate = dateProvider.getStartOfDayNowWithInterval(-channelTimeShift - extraOffset, ChronoUnit.SECONDS);
        } else if ((dvrServer != null) && (dvrServer.getDefaultTimeShiftDepthSeconds() != null)) {
            earlyDate = dateProvider.getStartOfDayNowWithInterval(-dvrServer.getDefaultTimeShiftDepthSeconds() - extraOffset, ChronoUnit.SECONDS);
        } else {
            // The configured date is returned as it is, without the extra offset.
            earlyDate = configurationService.getChannelEpgDefaultDepthDate();
        }

        return earlyDate;
    }
}
