/*
 * Serves the DRM endpoints called by a key server that is authenticated as a CAS server. The
 * caller is taken from the security context and registered or removed through
 * CasManagementService. For access info, the caller gets a UserDto built from the device found by
 * its auth key, plus one access entry per channel that device may use. Channel lists and
 * per-channel subscription periods come from the cache repositories, steered by two device state
 * flags from DeviceStatusResolver. Every endpoint requires ROLE_KEY_SERVER.
 */
package ru.elrinex.middleware.api.drm.controller;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.cas.models.AccessInfoDto;
import ru.elrinex.cas.models.UserDto;
import ru.elrinex.middleware.api.drm.DrmApiPaths;
import ru.elrinex.middleware.api.drm.mapper.UserInfoMapper;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.model.AbstractSubscription;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.TariffCacheRepository;
import ru.elrinex.middleware.security.token.CasServerAuthenticationToken;
import ru.elrinex.middleware.services.cas.CasManagementService;
import ru.elrinex.middleware.services.device.DeviceStatusResolver;

@RestController
@RequestMapping(path = DrmApiPaths.BASE_PATH)
public class CasController {
    private static final Logger logger = LogManager.getLogger();

    private final DeviceRepository deviceRepository;
    private final CasManagementService casManagementService;
    private final DeviceStatusResolver deviceStatusResolver;
    private final UserInfoMapper userInfoMapper;
    private final ChannelCacheRepository channelCacheRepository;
    private final TariffCacheRepository tariffCacheRepository;

    @Autowired
    public CasController(DeviceRepository deviceRepository, CasManagementService casManagementService,
            DeviceStatusResolver deviceStatusResolver, UserInfoMapper userInfoMapper,
            ChannelCacheRepository channelCacheRepository, TariffCacheRepository tariffCacheRepository) {
        this.deviceRepository = deviceRepository;
        this.casManagementService = casManagementService;
        this.deviceStatusResolver = deviceStatusResolver;
        this.userInfoMapper = userInfoMapper;
        this.channelCacheRepository = channelCacheRepository;
        this.tariffCacheRepository = tariffCacheRepository;
    }

    /**
     * Answers 204 after registering the caller. It answers 500 when the authentication is not a
     * CAS server token, since there is then no CasServer to register.
     */
    @PreAuthorize("hasRole('ROLE_KEY_SERVER')")
    @RequestMapping(name = "subscribe", path = DrmApiPaths.SUBSCRIBE_PATH, method = RequestMethod.GET)
    public ResponseEntity subscribe() {
        CasServer casServer = getCasServer();
        if (casServer == null) {
            return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        casManagementService.subscribeCasServer(casServer);
        return new ResponseEntity(HttpStatus.NO_CONTENT);
    }

    /**
     * Same guard as subscribe; success is reported as 205 rather than 204.
     */
    @PreAuthorize("hasRole('ROLE_KEY_SERVER')")
    @RequestMapping(name = "unsubscribe", path = DrmApiPaths.UNSUBSCRIBE_PATH, method = RequestMethod.GET)
    public ResponseEntity unsubscribe() {
        CasServer casServer = getCasServer();
        if (casServer == null) {
            return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        casManagementService.unsubscribeCasServer(casServer);
        return new ResponseEntity(HttpStatus.RESET_CONTENT);
    }

    @PreAuthorize("hasRole('ROLE_KEY_SERVER')")
    @RequestMapping(name = "get_access_info", path = DrmApiPaths.ACCESS_INFO_PATH, method = RequestMethod.GET)
    public ResponseEntity<UserDto> getAccessInfo(@PathVariable(DrmApiPaths.USER_TOKEN_PARAM) String token) {
        CasServer casServer = getCasServer();
        if (casServer == null) {
            return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        // The caller is registered again on every access-info request, so asking for access info
        // subscribes a key server even without a separate subscribe call.
        casManagementService.subscribeCasServer(casServer);

        Device device = deviceRepository.findByAuthkey(token);
        // An unknown token, or a device without a uniqueId, yields 406 with an empty UserDto body
        // rather than 404, so this failure still returns a body.
        if (device == null || device.getUniqueId() == null) {
            logger.debug("{} not found for {}. ", device, token);
            return new ResponseEntity(new UserDto(), HttpStatus.NOT_ACCEPTABLE);
        }

        // Both flags come from the device's state and decide which channels the cache returns and
        // which subscription data applies. They are computed once and reused for every channel
        // below.
        boolean isAuthorized = deviceStatusResolver.isDeviceAuthorizedByState(device);
        boolean isFreeChannelsAllowed = deviceStatusResolver.isDeviceFreeChannelAccessGrantedByState(device);

        // This call needs the current servlet request, so it must run on the request thread.
        List<ChannelCachedDto> channels = channelCacheRepository.getChannels(device, isAuthorized, isFreeChannelsAllowed,
                getHttpServletRequest());

        UserDto userDto = userInfoMapper.mapDevice(device);
        // Entries are appended to the list already held by the mapped UserDto, so any entries the
        // mapper put there stay in front.
        List<AccessInfoDto> accessInfoDtoList = userDto.accessInfoList;

        for (ChannelCachedDto cachedChannel : channels) {
            AccessInfoDto accessInfoDto = new AccessInfoDto();
            // contentId is the channel's text name; the channel id is used only to look up
            // subscription data.
            accessInfoDto.contentId = cachedChannel.getTextName();
            AbstractSubscription channelSubscriptionData = tariffCacheRepository.getChannelSubscriptionData(device,
                    isAuthorized, cachedChannel.getId());
            // Dates become epoch milliseconds via getTime; for example, a start one second after
            // the epoch gives 1000. A missing subscription or date leaves that field at its
            // AccessInfoDto default.
            if (channelSubscriptionData != null) {
                Date startDate = channelSubscriptionData.getStart();
                if (startDate != null) {
                    accessInfoDto.startDate = startDate.getTime();
                }
                Date stopDate = channelSubscriptionData.getStop();
                if (stopDate != null) {
                    accessInfoDto.endDate = stopDate.getTime();
                }
            }
            accessInfoDtoList.add(accessInfoDto);
        }

        return new ResponseEntity<>(userDto, HttpStatus.OK);
    }

    /**
     * Returns the principal only when the current authentication is a
     * CasServerAuthenticationToken. Any other or absent authentication gives null, which each
     * endpoint turns into 500.
     */
    private CasServer getCasServer() {
        Authentication authentication = SecurityContextHolder.getContext()
                .getAuthentication();
        if (authentication instanceof CasServerAuthenticationToken) {
            CasServerAuthenticationToken token = (CasServerAuthenticationToken) authentication;
            return token.getPrincipal();
        }
        return null;
    }

    /**
     * RequestContextHolder throws IllegalStateException when no request is bound to the thread,
     * and the cast assumes a servlet request.
     */
    private HttpServletRequest getHttpServletRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
