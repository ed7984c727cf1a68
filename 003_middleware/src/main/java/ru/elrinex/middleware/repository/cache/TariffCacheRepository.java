/*
 * Resolves which tariff set a device's channel access comes from, as a cached hash string, and
 * finds the subscription that grants a given channel. getTariffsHash tries sources in order. For
 * an authorized device it uses the device's own active subscriptions, then the account's if that
 * gives no hash and the account is enabled. For an unauthorized device it uses sources only when
 * free channels are allowed: the provider's free channels for the device type, then the provider's
 * free tariff. Each source builds a cache key, reads the hash from storage and, on a miss, takes
 * the hash returned by the cache manager's refresh call.
 */
package ru.elrinex.middleware.repository.cache;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.AbstractSubscription;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class TariffCacheRepository {

    private static final Logger logger = LogManager.getLogger();

    private final EntityCacheKeyGenerator entityCacheKeyGenerator;
    private final EntityCacheManager entityCacheManager;
    private final EntityCacheStorage entityCacheStorage;
    private final AccountRepository accountRepository;

    @Autowired
    public TariffCacheRepository(EntityCacheStorage entityCacheStorage,
                                 EntityCacheKeyGenerator entityCacheKeyGenerator,
                                 EntityCacheManager entityCacheManager,
                                 AccountRepository accountRepository) {
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.entityCacheManager = entityCacheManager;
        this.accountRepository = accountRepository;

    }

    /**
     * Only authorized devices are checked. Device subscriptions are used when the device has any;
     * the account's are consulted only when the device has none, so the two lists are never
     * combined. Subscriptions without a tariff are skipped, and the first one whose tariff has a
     * tag listing the channel id is returned. Null means no match or an unauthorized device.
     */
    @Transactional
    public AbstractSubscription getChannelSubscriptionData(final Device device, final boolean authorized,
                                                           final Integer channelId) {
        if (authorized) {
            List<? extends AbstractSubscription> subscriptions = device.getDeviceSubscriptions();
            if (subscriptions.isEmpty()) {
                Account account = device.getAccount();
                if (account != null) {
                    subscriptions = account.getAccountSubscriptions();
                }
            }
            for (AbstractSubscription subscription : subscriptions) {
                Tarif tarif = subscription.getTarif();
                if (tarif == null) {
                    continue;
                }
                List<ChannelTag> channelTags = tarif.getChannelTags();
                for (ChannelTag channelTag : channelTags) {
                    List<Channel> channels = channelTag.getChannels();
                    for (Channel channel : channels) {
                        if (channel.getId().equals(channelId)) {
                            return subscription;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Always performs an authorized lookup, so the free-channel sources are never reached.
     */
    @Transactional
    public String getTariffsHashForAuthorizedDeviceOnly(final Device device) {
        return getTariffsHash(device, true, false);
    }

    /**
     * For authorized devices the method returns after the subscription sources even when both give
     * null; the free-channel sources apply only to unauthorized devices. Returns null when no
     * source yields a hash.
     */
    @Transactional
    public String getTariffsHash(final Device device, final boolean authorized,
                                 final boolean freeChannelsAllowed) {
        String tariffsHash = null;
        if (authorized) {
            tariffsHash = getTariffsHashByDeviceSubscriptions(device);
            if (tariffsHash == null && device.checkAccountEnabled()) {
                Account account = device.getAccount();
                tariffsHash = getTariffsHashByAccountSubscriptions(account);
            }
            return tariffsHash;
        }
        if (freeChannelsAllowed) {
            tariffsHash = getTariffsHashByProviderAndDeviceType(device);
            if (tariffsHash == null) {
                tariffsHash = getTariffsHashByProvider(device.getProvider());
            }
        }
        return tariffsHash;
    }

    /**
     * The key is built from the ids of active subscriptions that have a tariff, so devices with
     * the same active tariff ids read the same cached hash.
     */
    private String getTariffsHashByDeviceSubscriptions(Device device) {
        String deviceUniqueKey = entityCacheKeyGenerator.generateDeviceSubscriptionsKey(
                getDeviceSubscriptionActiveTariffIds(device.getDeviceSubscriptions()));
        String tariffsHash = entityCacheStorage.getTariffsHash(deviceUniqueKey);
        if (tariffsHash == null) {
            tariffsHash = entityCacheManager.refreshTariffsCacheByDeviceSubscriptions(device);
        }
        return tariffsHash;
    }

    /**
     * Entry point by account id: an unknown id returns null without touching the cache.
     */
    @Transactional
    public String getTariffsHashByAccountSubscriptions(final Integer accountId) {
        Optional<Account> account = accountRepository.findById(accountId);
        if (!account.isPresent()) {
            return null;
        }
        return getTariffsHashByAccountSubscriptions(account.get());
    }

    private String getTariffsHashByAccountSubscriptions(final Account account) {
        String accountUniqueKey = entityCacheKeyGenerator.generateAccountSubscriptionsKey(
                getAccountSubscriptionActiveTariffIds(account.getAccountSubscriptions()));
        String tariffsHash = entityCacheStorage.getTariffsHash(accountUniqueKey);
        if (tariffsHash == null) {
            tariffsHash = entityCacheManager.refreshTariffsCacheByAccountSubscriptions(account);
        }
        return tariffsHash;
    }

    /**
     * Last source for unauthorized devices; a device without a provider gets null.
     */
    private String getTariffsHashByProvider(final Provider provider) {
        if (provider == null) {
            return null;
        }
        String providerUniqueKey = entityCacheKeyGenerator.generateProviderFreeTariffKey(provider.getId());
        String tariffsHash = entityCacheStorage.getTariffsHash(providerUniqueKey);
        if (tariffsHash == null) {
            tariffsHash = entityCacheManager.refreshTariffsCacheByProviders(Collections.singletonList(provider));
        }
        return tariffsHash;
    }

    /**
     * Needs both a device type and a provider, and the key combines their ids. On a miss, the
     * refresh receives the provider's free-channel items with null as its second argument.
     */
    private String getTariffsHashByProviderAndDeviceType(final Device device) {
        DeviceType deviceType = device.getDeviceType();
        Provider provider = device.getProvider();
        if (deviceType == null || provider == null) {
            return null;
        }
        Integer deviceTypeId = deviceType.getId();
        Integer providerId = provider.getId();
        String providerFreeChannelUniqueKey = entityCacheKeyGenerator.generateProviderFreeChannelKey(providerId,
                deviceTypeId);
        String tariffsHash = entityCacheStorage.getTariffsHash(providerFreeChannelUniqueKey);
        if (tariffsHash == null) {
            tariffsHash = entityCacheManager.refreshTariffsCacheByProviderFreeChannels(provider
                    .getProviderFreeChannelsItems(), null);
        }
        return tariffsHash;
    }

    /**
     * Keeps subscriptions that are active and have a tariff. For example, an active one with
     * tariff 7, an inactive one with tariff 9 and an active one without a tariff give [7]. List
     * order and repeated ids are kept.
     */
    private List<Integer> getAccountSubscriptionActiveTariffIds(final List<AccountSubscription> accountSubscriptions) {
        return accountSubscriptions.stream()
                .filter(subscription -> subscription.checkIsActive() && subscription.getTarif() != null)
                .map(AccountSubscription::getTarif)
                .map(Tarif::getId)
                .collect(Collectors.toList());
    }

    /**
     * Applies the same filter as for account subscriptions, this time to the device's own
     * subscription list.
     */
    private List<Integer> getDeviceSubscriptionActiveTariffIds(final List<DeviceSubscription> deviceSubscriptions) {
        return deviceSubscriptions.stream()
                .filter(subscription -> subscription.checkIsActive() && subscription.getTarif() != null)
                .map(DeviceSubscription::getTarif)
                .map(Tarif::getId)
                .collect(Collectors.toList());
    }
}
