/*
 * Serves two read-only info endpoints to devices. server_info, reachable under two paths, combines
 * provider name, current time, configured update intervals, poll parameters, cached CAS configs
 * and the device's IP address. user_info reloads the current device from the repository and
 * reports its account's details and device count. The websocket URL inside server info is built
 * from the incoming request's root URL by swapping configured protocol prefixes, and is null when
 * websocket support is off.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.ApplicationConfigProperties;
import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.resource.InfoResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.ServerInfoResult;
import ru.elrinex.middleware.api.tvipapi.result.UserInfoResult;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;
import ru.elrinex.spring.UrlUtils;
import ru.elrinex.support.utils.TvipUtils;

@RestController
public class InfoController extends AbstractTvipApiController implements InfoResource {

    private static Logger logger = LogManager.getLogger();
    /**
     * This is computed once at class load from the default time zone's raw offset in milliseconds,
     * divided to seconds; ZONE_OFFSET excludes daylight saving, so UTC+3 gives 10800000 / 1000 =
     * 10800 all year, and later time-zone changes are not picked up.
     */
    private final static int TMZ_OFFSET = new GregorianCalendar().get(Calendar.ZONE_OFFSET) / 1000;
    private final ApplicationConfigProperties applicationConfigProperties;
    private final ConfigurationService configurationService;
    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;

    @Autowired
    public InfoController(ApplicationConfigProperties applicationConfigProperties,
                          ConfigurationService configurationService,
                          EntityInMemoryCacheStorage entityInMemoryCacheStorage) {
        this.applicationConfigProperties = applicationConfigProperties;
        this.configurationService = configurationService;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    @RequestMapping(name = "server_info", value = {"/json/server_info.json", "/json/serverinfo.json"}, method = RequestMethod.GET)
    public TvipApiResponse<ServerInfoResult> serverInfo() {
        Device device = remoteDeviceService.getCurrentDevice();
        String rootUrl = getWsRootUrl();
        // The arguments are positional, so their order must match the ServerInfoResult
        // constructor; rootUrl may be null when websocket support is disabled.
        ServerInfoResult result = new ServerInfoResult(
                1,
                device.getProvider().getProviderName(),
                TvipUtils.toUnixTime(new Date()),
                true,
                configurationService.getChannelListUpdateInterval(),
                commonMapper.mapPollParameters(remoteDeviceService.getPollParameters(device)),
                TMZ_OFFSET,
                device.getIpaddr(),
                entityInMemoryCacheStorage.getCasConfigDtos(),
                rootUrl,
                true, // TODO now websocket support enabled
                configurationService.getShortEpgUpdateInterval()
        );
        return new TvipApiSuccessResponse<>("server_info", result);
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
    @RequestMapping(name = "user_info", value = {"/json/user_info.json"}, method = RequestMethod.GET)
    public TvipApiResponse<UserInfoResult> userInfo() {
        Device currentDevice = remoteDeviceService.getCurrentDevice();

        // We need load current device from DB to retrieve an account
        Optional<Device> device = deviceRepository.findById(currentDevice.getId());
        // A missing device and a device without an account raise the same not-found exception with
        // the same message, so a caller cannot tell the two cases apart.
        if (!device.isPresent())
            throw new TvipApiNotFoundException("Device [" + currentDevice.getId() + "]  is not belongs to any account");

        Device foundDevice = device.get();
        Account account = foundDevice.getAccount();
        if (account == null)
            throw new TvipApiNotFoundException("Device [" + foundDevice.getId() + "]  is not belongs to any account");

        // The used-device count is the size of the account's device collection, reported next to
        // the limit so that both come from the same loaded account.
        UserInfoResult result = new UserInfoResult(
                account.getFullname(),
                account.getContractInfo(),
                account.isEnabled(),
                account.getDeviceCountLimit(),
                account.getDevices().size()
        );
        return new TvipApiSuccessResponse<>("user_info", result);
    }

    /**
     * Return websocket url only if websocket supports enabled
     *
     * @return return websocket root url if available, null otherwise
     */
    private String getWsRootUrl() {
        if (!configurationService.isWebSocketSupportEnabled()) {
            return null;
        }
        ServletRequestAttributes currentRequestAttributes = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes());
        String httpRootUrl = UrlUtils.getRootUrl(currentRequestAttributes.getRequest());
        String httpPrefix = applicationConfigProperties.getHttpProtocolPrefix();
        String wsPrefix = applicationConfigProperties.getWsProtocolPrefix();
        return httpRootUrl.replaceAll(httpPrefix, wsPrefix) + "/tms-websocket";
    }

}
