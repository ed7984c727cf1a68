/*
 * Supplies computed values for MapStruct mappings through methods tagged with @Named, whose names
 * are the public constants below, so mappers can select them by qualifiedByName. Device totals and
 * online counts per provider come from DeviceManagementService. Platform name, API version, poll
 * interval, token and platform id come from ConfigurationService. Every call queries the service
 * again; nothing is cached here.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.support.utils.StringUtils;
import ru.elrinex.support.utils.TvipUtils;

@Component
public class ProviderInfoCustomMapper {

    private static final Logger logger = LogManager.getLogger();

    public static final String GET_DEVICES_COUNT = "GET_DEVICES_COUNT";
    public static final String GET_DEVICES_ONLINE_COUNT = "GET_DEVICES_ONLINE_COUNT";
    public static final String GET_PLATFORM_NAME = "GET_PLATFORM_NAME";
    public static final String GET_API_VERSION = "GET_API_VERSION";
    public static final String GET_POLL_INTERVAL = "GET_POLL_INTERVAL";
    public static final String GET_TOKEN = "GET_TOKEN";
    public static final String GET_UNIQUE_ID = "GET_UNIQUE_ID";

    private final ConfigurationService configurationService;
    private final DeviceManagementService deviceManagementService;

    /**
     * Constructor injection sets both final services before any mapping method can run.
     */
    @Autowired
    public ProviderInfoCustomMapper(ConfigurationService configurationService, DeviceManagementService deviceManagementService) {
        this.configurationService = configurationService;
        this.deviceManagementService = deviceManagementService;
    }

    @Named(GET_DEVICES_COUNT)
    Integer getDevicesCount(Provider provider) {
            return deviceManagementService.countAllDevicesByProvider(provider);
    }

    @Named(GET_DEVICES_ONLINE_COUNT)
    Integer getDevicesOnlineCount(Provider provider) {
            return deviceManagementService.countDevicesOnlineByProvider(provider);
    }

    @Named(GET_PLATFORM_NAME)
    String getPlatformName() {
        return StringUtils.valueOf(this.configurationService.getPlatformMode());
    }

    @Named(GET_API_VERSION)
    String getApiVersion() {
        return TvipUtils.valueOf(this.configurationService.getApiVersion());
    }

    @Named(GET_POLL_INTERVAL)
    Integer getPollInterval() {
        return this.configurationService.getDevicePollPeriodInterval();
    }

    @Named(GET_TOKEN)
    String getToken() {
        return this.configurationService.getCurrentToken();
    }

    @Named(GET_UNIQUE_ID)
    String getUniqueId() {
        return this.configurationService.getPlatformId();
    }
}
