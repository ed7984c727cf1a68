/*
 * Turns a RemoteDevice snapshot into a persisted Device in one transaction. It loads the device by
 * unique id or creates it, then overwrites the reported attributes and resolves the language and
 * device type. It then saves the device, records a statistics row for the current timestamp and
 * announces the connection with a DeviceConnected event. All seven collaborators are passed in
 * through the constructor and only read after that; the mapper keeps no other state.
 */
package ru.elrinex.middleware.services.device;

import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.transaction.Transactional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.device.DeviceConnected;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatOnline;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceStatOnlineRepository;
import ru.elrinex.middleware.repository.DeviceTypeRepository;
import ru.elrinex.middleware.repository.LanguageRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class RemoteDeviceMapper {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Matches names that begin with "S" and three digits: "S605" and "S6051" match, while "X605"
     * and "S60" do not. The result becomes the boolean flag of a newly created DeviceType.
     */
    private static final Pattern PATTERN_TVIP_DEVICE_TYPE = Pattern.compile("^(S)(\\d{3})(.*)");

    private ApplicationEventPublisher eventPublisher;
    private DeviceRepository          deviceRepository;
    private DateProvider              dateProvider;
    private ProviderRepository        providerRepository;
    private LanguageRepository        languageRepository;
    private DeviceTypeRepository deviceTypeRepository;
    private DeviceStatOnlineRepository deviceStatOnlineRepository;

    public RemoteDeviceMapper(
            ApplicationEventPublisher eventPublisher,
            DeviceRepository deviceRepository,
            DateProvider dateProvider,
            ProviderRepository providerRepository,
            LanguageRepository languageRepository,
            DeviceTypeRepository deviceTypeRepository,
            DeviceStatOnlineRepository deviceStatOnlineRepository) {
        this.eventPublisher = eventPublisher;
        this.deviceRepository = deviceRepository;
        this.dateProvider = dateProvider;
        this.providerRepository = providerRepository;
        this.languageRepository = languageRepository;
        this.deviceTypeRepository = deviceTypeRepository;
        this.deviceStatOnlineRepository = deviceStatOnlineRepository;
    }

    /**
     * Returns null with no writes when the snapshot has no unique id, or when strictMode is false
     * and no snapshot is given. Otherwise it returns the saved Device after all writes and the
     * event.
     */
    @Transactional
    public Device getDevice(RemoteDevice remoteDevice, boolean strictMode) {
        logger.debug("Converting {} to device.", remoteDevice);
        if (!strictMode && remoteDevice == null || remoteDevice.getUniqueId() == null) {
            return null;
        }
        final String uniqueId = remoteDevice.getUniqueId();
        final Integer providerId = remoteDevice.getProviderId();
        Device device = deviceRepository.findByUniqueId(uniqueId);
        if (device == null) {
            device = new Device();
            device.setUniqueId(uniqueId);
            // The first-online time is set only when the device is created, so an existing device
            // keeps its original value.
            device.setFirstOnline(dateProvider.getDatetimeNowWithInterval(0, ChronoUnit.SECONDS));
            // Looks up the provider by the snapshot's id; an unknown id leaves the new device
            // without a provider instead of failing.
            final Optional<Provider> provider = providerRepository.findById(providerId);
            if (provider.isPresent()) {
                device.setProvider(provider.get());
            }
            logger.debug("New {} created for {}.", device, provider);
        } else {
            // An existing provider is never replaced; the snapshot's provider id only fills a
            // missing one.
            if (device.getProvider() == null) {
                final Optional<Provider> provider = providerRepository.findById(providerId);
                if(provider.isPresent()){
                    device.setProvider(provider.get());
                }
                logger.debug("{} has be set to {}.", provider, device);
            }
        }

        // These values overwrite the stored ones on every call, with null when the snapshot lacks
        // them.
        device.setOperationSystem(remoteDevice.getOperationSystem());
        device.setLastFwVer(remoteDevice.getFirmwareVersion());
        device.setUdpxyAddr(remoteDevice.getUdpxyAddress());
        device.setUseNat(remoteDevice.isUseNat());
        device.setMacAddress(remoteDevice.getMacAddress());
        // The language is looked up by the snapshot's code, and whatever the repository returns is
        // stored directly.
        device.setLanguage(languageRepository.findByCode(remoteDevice.getLanguage()));

        // One timestamp serves both as lastOnline and as the key of the statistics row, so the two
        // always agree.
        final Date currentDateRoundedToMinutes = dateProvider.getNowPlusMinute();
        device.setLastOnline(currentDateRoundedToMinutes);
        device.setIpaddr(remoteDevice.getRemoteAddr());
        final String deviceTypeName = remoteDevice.getDeviceType();
        DeviceType deviceType = deviceTypeRepository.findByDeviceType(deviceTypeName);
        // An unknown type name is saved as a new DeviceType, so a later call with the same name
        // finds that row instead of creating another.
        if(deviceType == null) {
            final Matcher m = PATTERN_TVIP_DEVICE_TYPE.matcher(deviceTypeName);
            deviceType = deviceTypeRepository.save(new DeviceType(deviceTypeName, m.find()));
        }
        device.setDeviceType(deviceType);

        // From here on the code uses the instance returned by save, so the statistics row and the
        // return value refer to the persisted entity.
        device  = deviceRepository.save(device);
        logger.debug("{} updated at {}", device, currentDateRoundedToMinutes);

        // Looks for an existing row for this device and timestamp first, so repeated calls that
        // get the same timestamp store one row and not duplicates.
        DeviceStatOnline deviceStatOnline = deviceStatOnlineRepository.findFirstByDeviceAndDateEquals(device, currentDateRoundedToMinutes);
        if (deviceStatOnline == null) {
            deviceStatOnline = new DeviceStatOnline(device, currentDateRoundedToMinutes);
            deviceStatOnlineRepository.save(deviceStatOnline);
            logger.debug("{} created and stored at {}.", deviceStatOnline, currentDateRoundedToMinutes);
        }

        // Published only after the device and the statistics row are written, with the unique id
        // as its only payload.
        eventPublisher.publishEvent(new DeviceConnected(device.getUniqueId()));
        return device;
    }

}
