package ru.elrinex.middleware.services.device;

import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.event.cas.CasEventFactory;
import ru.elrinex.middleware.event.device.DeviceAccountChanged;
import ru.elrinex.middleware.event.device.DeviceConnected;
import ru.elrinex.middleware.event.device.DeviceDetachedFromAccount;
import ru.elrinex.middleware.event.device.DeviceRegistered;
import ru.elrinex.middleware.event.device.NotifyByDate;
import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.event.device.NotifyOnline;
import ru.elrinex.middleware.event.device.UpdateCacheOnDeviceChanged;
import ru.elrinex.middleware.event.provider.NotifyOnProviderDeviceFreeTarifChanged;
import ru.elrinex.middleware.event.provider.NotifyOnProviderFreeChannelChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceAccountBindingHistory;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.DeviceAccountBindingHistoryRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.cache.DeviceCacheRepository;
import ru.elrinex.middleware.services.command.MessagingFacade;
import ru.elrinex.middleware.util.CommandFactory;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.entity.DeviceInfo;

/**
 * Reacts to device, account, provider and subscription events: it keeps the binding history,
 * refreshes device caches and sends refresh-channel-list commands. Most listeners run
 * asynchronously and only after the publishing transaction commits.
 */
@Service
public class DeviceManagementService {
    private final static Logger logger = LogManager.getLogger();

    private final DeviceAccountBindingHistoryRepository deviceAccountBindingHistoryRepository;
    private final DeviceRepository deviceRepository;
    private final ApplicationEventPublisher eventPublisher;
    private final CasEventFactory casEventFactory;
    private final ConfigurationService configurationService;
    private final EntityCacheManager entityCacheManager;
    private final MessagingFacade outgoingMessagingFacade;
    private final DateProvider dateProvider;
    private final DeviceCacheRepository deviceCacheRepository;

    @Autowired
    public DeviceManagementService(ApplicationEventPublisher eventPublisher,
                                   DeviceAccountBindingHistoryRepository deviceAccountBindingHistoryRepository,
                                   DeviceRepository deviceRepository,
                                   ConfigurationService configurationService,
                                   MessagingFacade outgoingMessagingFacade,
                                   DateProvider dateProvider,
                                   CasEventFactory casEventFactory,
                                   EntityCacheManager entityCacheManager,
                                   DeviceCacheRepository deviceCacheRepository) {
        this.eventPublisher = eventPublisher;
        this.deviceAccountBindingHistoryRepository = deviceAccountBindingHistoryRepository;
        this.deviceRepository = deviceRepository;
        this.configurationService = configurationService;
        this.outgoingMessagingFacade = outgoingMessagingFacade;
        this.dateProvider = dateProvider;
        this.casEventFactory = casEventFactory;
        this.entityCacheManager = entityCacheManager;
        this.deviceCacheRepository = deviceCacheRepository;
    }

    /**
     * Closes the open binding before opening a new one, so at most one history row per device has
     * a null stop. A device moved to no account ends up with no open row.
     */
    @TransactionalEventListener(DeviceAccountChanged.class)
    @Async
    public void onDeviceAccountChangedEvent(DeviceAccountChanged event) {
        unbindDevice(event.getDevice());
        if (event.getDevice().getAccount() != null){
            bindDevice(event.getDevice());
        }
    }

    /**
     * Only devices whose lastOnline falls within the current poll timeslot are told to refresh.
     */
    @TransactionalEventListener(NotifyOnProviderFreeChannelChanged.class)
    @Async
    public void notifyDevicesOnlineByProvider(NotifyOnProviderFreeChannelChanged event) {
        Object source = event.getSource();
        if (source instanceof Provider) {
            Provider provider = (Provider) source;
            List<Device> devices = getDevicesOnlineByProvider(provider);
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), devices);
        }
    }

    /**
     * Devices of both the new and the previous device type are notified. If both are the same
     * type, those devices get the command twice.
     */
    @TransactionalEventListener(NotifyOnProviderDeviceFreeTarifChanged.class)
    @Async
    public void notifyDevicesOnlineByDeviceType(NotifyOnProviderDeviceFreeTarifChanged event) {
        Object source = event.getSource();
        if (source instanceof ProviderFreeChannel) {
            ProviderFreeChannel providerFreeChannel = (ProviderFreeChannel) source;
            DeviceType deviceType = providerFreeChannel.getDeviceType();
            if (deviceType != null) {
                List<Device> devices = getDevicesOnlineByDeviceType(deviceType);
                outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), devices);
            }
            DeviceType previousDeviceType = event.getPreviousDeviceType();
            if (previousDeviceType != null) {
                List<Device> devices = getDevicesOnlineByDeviceType(previousDeviceType);
                outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), devices);
            }
        }
    }

    /**
     * Sends a refresh carrying the event date and publishes a CAS event for either the
     * subscription's account or its device.
     */
    @TransactionalEventListener(NotifyByDate.class)
    @Async
    public void notifyByDate(NotifyByDate event) {
        Object source = event.getSource();
        if (source instanceof AccountSubscription) {
            AccountSubscription accountSubscription = (AccountSubscription) source;
            Account account = accountSubscription.getAccount();
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(event.getDate()), account.getDevices());
            eventPublisher.publishEvent(casEventFactory.create(account));
        } else if (source instanceof DeviceSubscription) {
            DeviceSubscription deviceSubscription = (DeviceSubscription) source;
            Device device = deviceSubscription.getDevice();
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(event.getDate()), device);
            eventPublisher.publishEvent(casEventFactory.create(device));
        }
    }

    @TransactionalEventListener(NotifyOnline.class)
    @Async
    public void notifyOnline(NotifyOnline event) {
        Object source = event.getSource();
        if (source instanceof Account) {
            Account account = (Account) source;
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), account.getDevices());
        } else if (source instanceof Device) {
            Device device = (Device) source;
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), device);
        }
    }

    /**
     * This is a plain EventListener, so it runs on publish rather than after commit. A Tarif
     * source notifies every device on that tariff, online or not, and skips the send when there
     * are none. Any other source, String included, notifies all online devices.
     */
    @EventListener(NotifyDevicesOnline.class)
    @Async
    public void notifyDevicesOnline(NotifyDevicesOnline event) {
        Object source = event.getSource();
        if (source instanceof Tarif) {
            Tarif tarif = (Tarif) source;
            List<Device> devices = deviceRepository.findDevicesByTarifId(tarif.getId());
            if (!devices.isEmpty()) {
                outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), devices);
            }
        } else {
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), getDevicesOnline());
        }
    }

    /**
     * For an Account source, each of its devices is refreshed one by one by unique id.
     */
    @TransactionalEventListener(UpdateCacheOnDeviceChanged.class)
    @Async
    public void refreshDevicesCache(UpdateCacheOnDeviceChanged event) {
        Object source = event.getSource();
        if (source instanceof Device) {
            Device device = (Device) source;
            entityCacheManager.refreshDeviceCache(device.getUniqueId());
        } else if (source instanceof Account) {
            Account account = (Account) source;
            for (Device device : account.getDevices()) {
                entityCacheManager.refreshDeviceCache(device.getUniqueId());
            }
        }
    }

    /**
     * The device's credentials are cleared before its cache entry is refreshed, so the cache picks
     * up the anonymous state.
     */
    @TransactionalEventListener(DeviceDetachedFromAccount.class)
    @Async
    public void handleDeviceDetachFromAccount(DeviceDetachedFromAccount event) {
        Object source = event.getSource();
        if (source instanceof Device) {
            Device device = (Device) source;
            cleanDeviceCredentials(device);
            entityCacheManager.refreshDeviceCache(device.getUniqueId());
        }
    }

    /**
     * The cache is cleared first so no cached entry keeps the WS-connected state after the bulk
     * update. The two counts are only logged, before and after.
     */
    @Transactional
    public void disableWsConnectionMode() {
        entityCacheManager.cleanDeviceCache();
        List<Integer> deviceIds = deviceRepository.findAllWsConnected();
        logger.info("WS connected devices found {}.", deviceIds.size());
        deviceRepository.disableAllWSConnected();
        deviceIds = deviceRepository.findAllWsConnected();
        logger.info("After updated WS connected devices found {}.", deviceIds.size());
    }

    /**
     * DeviceRegistered is published only when the device already has a cached DeviceInfo; unknown
     * devices are ignored.
     */
    @EventListener(DeviceConnected.class)
    @Async
    public void getDeviceInfo(DeviceConnected event) {
        String uniqueId = event.getUniqueId();
        logger.debug("Connected {}.", event);
        DeviceInfo deviceInfo = deviceCacheRepository.getDeviceInfo(uniqueId);
        logger.debug("Connection for {}.", deviceInfo);
        if (deviceInfo != null) {
            eventPublisher.publishEvent(new DeviceRegistered(uniqueId));
        }
    }

    /**
     * Does nothing for a null device or a device without an account. It saves first, then sends a
     * refresh so the device reloads its channel list as anonymous.
     */
    public void cleanDeviceCredentials(Device device) {
        if (device != null && device.getAccount() != null) {
            device.setAccount(null);
            device.setAuthkey(null);
            deviceRepository.save(device);
            outgoingMessagingFacade.send(CommandFactory.createRefreshChannelListCommand(), device);
            logger.debug("{} was made anonymous", device);
        }
    }

    public List<Device> getAllDevicesByProvider(Provider provider) {
        return deviceRepository.findAllByProvider(provider);
    }

    public List<Device> getAllDevices() {
        return deviceRepository.findAll();
    }

    public Integer countAllDevicesByProvider(Provider provider) {
        return deviceRepository.countAllByProvider(provider);
    }

    public Integer countDevicesOnlineByProvider(Provider provider) {
        return deviceRepository.countByProviderAndLastOnlineGreaterThanEqual(provider, getNowTimeForTimeslot());
    }

    /**
     * recipientType must be exactly one of the four keys; anything else throws
     * IllegalArgumentException. A null recipientType throws NullPointerException from the String
     * switch.
     */
    public List<Device> getDevicesByRecipientType(String recipientType, List<Integer> ids) {
        List<Device> devices;
        switch (recipientType) {
            case "accounts":
                devices = deviceRepository.findAllByAccount_IdIn(ids);
                break;
            case "devices":
                devices = deviceRepository.findAllByIdIn(ids);
                break;
            case "deviceTypes":
                devices = deviceRepository.findAllByDeviceType_IdIn(ids);
                break;
            case "providers":
                devices = deviceRepository.findAllByProvider_IdIn(ids);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported recipient type: %s", recipientType));
        }
        return devices;
    }

    private List<Device> getDevicesOnline() {
        return deviceRepository.findByLastOnlineGreaterThanEqual(getNowTimeForTimeslot());
    }

    private List<Device> getDevicesOnlineByDeviceType(DeviceType deviceType) {
        return deviceRepository.findByDeviceTypeAndLastOnlineGreaterThanEqual(deviceType, getNowTimeForTimeslot());
    }

    private List<Device> getDevicesOnlineByProvider(Provider provider) {
        return deviceRepository.findByProviderAndLastOnlineGreaterThanEqual(provider, getNowTimeForTimeslot());
    }

    /**
     * The start time comes from the system clock via new Date(), not from DateProvider.
     */
    private void bindDevice(Device device) {
        DeviceAccountBindingHistory nextBinding = new DeviceAccountBindingHistory();
        nextBinding.setStart(new Date());
        nextBinding.setDevice(device);
        nextBinding.setAccount(device.getAccount());
        deviceAccountBindingHistoryRepository.save(nextBinding);
    }

    private void unbindDevice(Device device) {
        DeviceAccountBindingHistory currentBinding = deviceAccountBindingHistoryRepository.findByDeviceAndStopIsNull(device);
        if (currentBinding != null) {
            currentBinding.setStop(new Date());
            deviceAccountBindingHistoryRepository.save(currentBinding);
        }
    }

    /**
     * Start of the current online window, derived from the device poll period. A device with
     * lastOnline at or after it counts as online.
     */
    private Date getNowTimeForTimeslot() {
        return dateProvider.getNowTimeForTimeslot(configurationService.getDevicePollPeriodInterval());
    }
}
