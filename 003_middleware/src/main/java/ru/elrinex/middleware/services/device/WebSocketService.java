/*
 * Keeps a persisted per-device WebSocket flag in step with WebSocket session events, and answers
 * online and WebSocket questions from a device cache. Connect and subscribe events set the flag, a
 * disconnect clears it, and an unsubscribe is only logged. Each handler takes the unique id from
 * the RemoteDevice principal in the session's authentication token and loads the Device by it. The
 * query methods read DeviceInfo from the cache rather than the Device entity, so their answers
 * depend on what the cache holds, not on the flag written here.
 */
package ru.elrinex.middleware.services.device;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.messaging.SessionConnectedEvent;
import org.springframework.web.socket.messaging.SessionDisconnectEvent;
import org.springframework.web.socket.messaging.SessionSubscribeEvent;
import org.springframework.web.socket.messaging.SessionUnsubscribeEvent;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.cache.DeviceCacheRepository;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.entity.DeviceInfo;

/**
 * Service class responsible for resolving if device is on-line by listening events send by ws layer and checking
 * device parameters in device cache.
 */
@Component
public class WebSocketService {

    private static final Logger logger = LogManager.getLogger();

    private final ConfigurationService configurationService;
    private final DateProvider dateProvider;
    private final DeviceRepository deviceRepository;
    private final DeviceCacheRepository deviceCacheRepository;

    @Autowired
    public WebSocketService(
            ConfigurationService configurationService,
            DateProvider dateProvider,
            DeviceRepository deviceRepository,
            DeviceCacheRepository deviceCacheRepository) {
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.deviceRepository = deviceRepository;
        this.deviceCacheRepository = deviceCacheRepository;
    }

    /**
     * Precondition: the session user must be a RemoteDeviceAuthenticationToken, otherwise the cast
     * throws ClassCastException.
     */
    @EventListener(SessionConnectedEvent.class)
    @Async
    public void registerWsConnection(SessionConnectedEvent event) {

        final RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) event.getUser();
        final RemoteDevice remoteDevice = token.getPrincipal();
        logger.debug("{} received for {}.", event, remoteDevice);

        final String uniqueId = remoteDevice.getUniqueId();

        Device device = deviceRepository.findByUniqueId(uniqueId);

        enableWsConnectionMode(device);

        logger.debug("Registered connection via WebSocket. Client unique ID {}", uniqueId);
    }

    /**
     * A subscription also sets the flag, so a device whose flag was cleared is marked connected
     * again on its next subscribe.
     */
    @EventListener(SessionSubscribeEvent.class)
    @Async
    public void registerWsSessionSubscribeEvent(SessionSubscribeEvent event) {
        final RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) event.getUser();
        final RemoteDevice remoteDevice = token.getPrincipal();
        final String uniqueId = remoteDevice.getUniqueId();
        Device device = deviceRepository.findByUniqueId(uniqueId);
        enableWsConnectionMode(device);
        logger.debug("{} received for {}.", event, remoteDevice);
    }


    /**
     * Unsubscribing from a destination leaves the flag unchanged; only a disconnect clears it.
     */
    @EventListener(SessionUnsubscribeEvent.class)
    @Async
    public void registerWsSessionUnsubscribeEvent(SessionUnsubscribeEvent event) {
        final RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) event.getUser();
        final RemoteDevice remoteDevice = token.getPrincipal();
        logger.debug("{} received for {}.", event, remoteDevice);
    }


    /**
     * Clears the flag when the session closes; the event source is logged alongside the principal.
     */
    @EventListener(SessionDisconnectEvent.class)
    @Async
    public void registerWsDisconnection(SessionDisconnectEvent event) {

        final RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) event.getUser();
        final RemoteDevice remoteDevice = token.getPrincipal();
        logger.debug("{} received for {}. Source {}", event, remoteDevice, event.getSource());

        final Device device = deviceRepository.findByUniqueId(remoteDevice.getUniqueId());
        disableWsConnectionMode(device);
    }

    /**
     * Saves only when the flag changes from false to true, so repeated connect and subscribe
     * events for a connected device cause no extra writes.
     */
    public void enableWsConnectionMode(Device device) {
        if(!device.getWsConnected()) {
            logger.debug("WS mode enabled for {}", device);
            device.setWsConnected(true);
            deviceRepository.save(device);
        }
    }

    /**
     * Mirror of enableWsConnectionMode: saves only when the flag changes from true to false.
     */
    public void disableWsConnectionMode(Device device) {
        if(device.getWsConnected()) {
            logger.debug("WS mode disabled for {}", device);
            device.setWsConnected(false);
            deviceRepository.save(device);
        }
    }

    /**
     * A device counts as online when the cache marks it as connected by WebSocket, or when its
     * cached last-online time is after the poll-period threshold. A missing cache entry means
     * offline.
     */
    public boolean isDeviceOnline(String uniqueId) {
        final DeviceInfo deviceInfo = deviceCacheRepository.getDeviceInfo(uniqueId);

        // no cached info for the device
        if (deviceInfo == null) {
            return false;
        }

        // The threshold comes from DateProvider for the configured poll interval. A lastOnline
        // equal to it does not count, because after is strict.
        final Date nowMinusInterval = dateProvider.getNowTimeForTimeslot(configurationService.getDevicePollPeriodInterval());

        final Date lastOnline = deviceInfo.getLastOnline();
        logger.debug("Checking parameters: interval {}, lastOnline {}", nowMinusInterval, lastOnline);
        // Short-circuits: the date test runs only when the cache does not report a WebSocket
        // connection.
        boolean isOnline
                = connectedByWebSocket(uniqueId)
                || (lastOnline != null && lastOnline.after(nowMinusInterval));
        // This log line recomputes both parts, so it reads the cache again for the WebSocket
        // check.
        logger.debug(
                "Checking sub results: connectedByWebSocket {}, online by date {} ",
                connectedByWebSocket(uniqueId),
                (lastOnline != null && lastOnline.after(nowMinusInterval))
        );

        logger.debug("Checked if {} is online. Result {}", uniqueId, isOnline);
        return isOnline;
    }

    public boolean isWebSocketAllowed(String uniqueId) {
        // Requires WebSocket support enabled in configuration, a non-empty id and a cached
        // WebSocket connection. Evaluation stops at the first false, so the cache is not read when
        // support is off or the id is empty.
        return configurationService.isWebSocketSupportEnabled() && !uniqueId.isEmpty() && connectedByWebSocket(uniqueId);
    }

    public String getWsLoginByDevice(String uniqueId) {
        final DeviceInfo deviceInfo = deviceCacheRepository.getDeviceInfo(uniqueId);
        // The login is the string form of the device held by the cached entry.
        String wsLogin = deviceInfo.getDevice().toString();
        logger.debug("WS login {} for {}.", wsLogin, deviceInfo);
        return wsLogin;
    }

    private boolean connectedByWebSocket(String uniqueId) {

        final DeviceInfo deviceInfo = deviceCacheRepository.getDeviceInfo(uniqueId);
        logger.debug("Checking if {} connected by WS.", deviceInfo);
        // A missing cache entry counts as not connected.
        final boolean isConnected = deviceInfo != null && deviceInfo.wsConnected();

        logger.debug("Checked if {} connected by WS. Result {}", deviceInfo, isConnected);
        return isConnected;
    }
}
