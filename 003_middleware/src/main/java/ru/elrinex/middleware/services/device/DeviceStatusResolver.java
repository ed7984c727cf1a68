package ru.elrinex.middleware.services.device;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderFreeChannelRepository;

@Component
public class DeviceStatusResolver {
    private final static Logger logger = LogManager.getLogger();
    protected final ProviderFreeChannelRepository providerFreeChannelRepository;

    public DeviceStatusResolver(ProviderFreeChannelRepository providerFreeChannelRepository) {
        this.providerFreeChannelRepository = providerFreeChannelRepository;
    }

    /**
     * A null device is not authorized; otherwise the result comes from checkAccountEnabled.
     */
    public boolean isDeviceAuthorizedByState(Device device) {
        return device != null
                && device.checkAccountEnabled();
    }

    /**
     * Access is granted whenever the provider has any free-channels tariff. Otherwise it needs at
     * least one free channel configured for the provider and device type. A null device or
     * provider, or a missing device type without a tariff, gives false.
     */
    public boolean isDeviceFreeChannelAccessGrantedByState(Device device) {
        if (device == null || device.getProvider() == null) {
            return false;
        } else {
            Provider provider = device.getProvider();
            if (provider.getFreeChannelsTarif() != null) {
                return true;
            } else if (device.getDeviceType() != null) {
                return providerFreeChannelRepository.countByProviderAndDeviceType(provider, device.getDeviceType()) > 0;
            } else {
                return false;
            }
        }
    }
}
