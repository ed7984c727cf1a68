/*
 * Implements the Device RPC calls. Each method first identifies the calling device through one of
 * the inherited lookups: getDeviceAnonymousAllowed or getDeviceAuthenticatedOnly. The keyed
 * overloads of getChannelList and getShortEPG check the key and then call the keyless overload,
 * which looks the device up again anonymously. Channel lists and EPG come from cache repositories
 * keyed on the device and the current HTTP request. That request is read from Spring's
 * thread-bound request context, so these calls must run on the servlet request thread. Viewing
 * statistics are validated and then saved one row per call through DeviceStatChannelRepository.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.AvailableTarifsInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.ChannelListDto;
import ru.elrinex.middleware.api.xmlrpc.dto.DeviceInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto;
import ru.elrinex.middleware.api.xmlrpc.dto.EpgInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.TarifHistoryItemDto;
import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcDeviceNotBelongsToAccountException;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceStatChannelRepository;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.EpgEventCacheRepository;
import ru.elrinex.middleware.repository.cache.FavoriteGroupCacheRepository;
import ru.elrinex.middleware.repository.cache.TariffCacheRepository;
import ru.elrinex.middleware.security.DeviceAuthenticationService;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;

@Service
public class DeviceXmlRpcServiceImpl extends AbstractXmlRpcService implements DeviceXmlRpcService {
    private final static Logger logger = LogManager.getLogger();

    private final ChannelRepository channelRepository;
    private final ChannelCacheRepository channelCacheRepository;
    private final TariffCacheRepository tariffCacheRepository;
    private final EpgEventCacheRepository epgEventCacheRepository;
    private final FavoriteGroupCacheRepository favoriteGroupCacheRepository;
    private final DeviceStatChannelRepository deviceStatChannelRepository;

    @Autowired
    public DeviceXmlRpcServiceImpl(ConfigurationService configurationService,
                                   DeviceAuthenticationService deviceAuthenticationService,
                                   RemoteDeviceService remoteDeviceService,
                                   DeviceRepository deviceRepository,
                                   DeviceManagementService deviceManagementService,
                                   ChannelCacheRepository channelCacheRepository,
                                   TariffCacheRepository tariffCacheRepository,
                                   ChannelRepository channelRepository,
                                   EpgEventCacheRepository epgEventCacheRepository,
                                   FavoriteGroupCacheRepository favoriteGroupCacheRepository,
                                   DeviceStatChannelRepository deviceStatChannelRepository
    ) {
        super(
            configurationService,
            deviceAuthenticationService,
            remoteDeviceService,
            deviceRepository,
            deviceManagementService
        );
        this.channelRepository = channelRepository;
        this.tariffCacheRepository = tariffCacheRepository;
        this.epgEventCacheRepository = epgEventCacheRepository;
        this.channelCacheRepository = channelCacheRepository;
        this.favoriteGroupCacheRepository = favoriteGroupCacheRepository;
        this.deviceStatChannelRepository = deviceStatChannelRepository;
    }

    @Override
    public DeviceInfoDto getInfo(String deviceAuthKey) throws XmlRpcException {
        // The deviceAuthKey argument is not consulted; the device comes from the anonymous-allowed
        // lookup.
        Device device = getDeviceAnonymousAllowed();
        return new DeviceInfoDto(device);
    }

    @Override
    public ChannelListDto getChannelList() throws XmlRpcException {
        Device device = getDeviceAnonymousAllowed();
        // The cache is given both the device and the live request, so the result can vary per
        // device and per request.
        List<ChannelCachedDto> channelDtos = channelCacheRepository.getChannels(device, getHttpServletRequest());
        // Favourite groups are looked up for exactly the channels just returned, which keeps the
        // two lists consistent.
        List<FavoriteGroupCachedDto> favoriteGroups = favoriteGroupCacheRepository.findForChannels(channelDtos);

        // The channel list version comes from configuration, not from the channels, so it changes
        // only when configuration changes.
        return new ChannelListDto(configurationService.getChannelListVersion(), favoriteGroups, channelDtos);
    }

    @Override
    public ChannelListDto getChannelList(String deviceAuthKey) throws XmlRpcException {
        // The returned device is discarded; the call is kept for its authentication check, which
        // throws before any list is built.
        getDeviceAuthenticatedOnly(deviceAuthKey);
        return getChannelList();
    }

    @Override
    public AccountInfoDto getAccountInfo(String deviceAuthKey) throws XmlRpcException {
        Device device = getDeviceAuthenticatedOnly(deviceAuthKey);

        Account account = device.getAccount();
        // A device that authenticates but has no account gets an
        // XmlRpcDeviceNotBelongsToAccountException instead of an empty account.
        if (account == null) {
            throw new XmlRpcDeviceNotBelongsToAccountException("Device not belong to any account");
        }
        return new AccountInfoDto(account);
    }

    @Override
    public EpgInfoDto getShortEPG() throws XmlRpcException {
        Device device = getDeviceAnonymousAllowed();
        // EPG is built over the same per-device channel set as getChannelList, so a device only
        // sees events for its own channels.
        List<ChannelCachedDto> channels = channelCacheRepository.getChannels(device, getHttpServletRequest());
        List<EpgEventDto> epgEvents = epgEventCacheRepository.getRpcShortEpg(channels);
        return new EpgInfoDto(configurationService.getEpgVersion(), epgEvents);
    }

    @Override
    public EpgInfoDto getShortEPG(String deviceAuthKey) throws XmlRpcException {
        // As in the keyed getChannelList, this line only authenticates; the EPG itself comes from
        // the keyless overload.
        getDeviceAuthenticatedOnly(deviceAuthKey);
        return getShortEPG();
    }

    @Override
    public boolean sendStatChannelView(Integer channelId, Date start, Date stop, String lostFrames, String demuxDiscontinuity, String demuxCorrupted, String netSolDrops) throws XmlRpcException {
        Device device = getDeviceAnonymousAllowed();
        Optional<Channel> channel = channelRepository.findById(channelId);
        // An unknown channel id is logged and answered with false rather than an exception, so the
        // client gets a normal reply.
        if (!channel.isPresent()) {
            logger.warn("Send stat for unknown channel " + channelId + " " + device);
            return false;
        }
        // Zero-length and reversed intervals are rejected: start 10:00:00 with stop 10:00:00 gives
        // equal millisecond values and returns false without saving.
        if (start.getTime() >= stop.getTime()) {
            logger.warn("Ignore stat for channel " + channelId + " (start>=end) [ " + start + " - " + stop + "]" + device);
            return false;
        }
        DeviceStatChannel deviceStatChannel = new DeviceStatChannel();
        deviceStatChannel.setChannel(channel.get());
        deviceStatChannel.setDevice(device);
        deviceStatChannel.setDateStart(start);
        // The session start is set to the same value as the view start.
        deviceStatChannel.setSessionStart(start);
        deviceStatChannel.setDateEnd(stop);
        // The save time uses the server clock, while start and end come from the client.
        deviceStatChannel.setSaveTime(new Date());

        deviceStatChannelRepository.save(deviceStatChannel);
        // true is returned only after the save call returns; an exception from save propagates to
        // the caller.
        return true;
    }

    @Override
    public AvailableTarifsInfoDto getAvailableTarifs(String deviceAuthKey) throws XmlRpcException {
        getDeviceAuthenticatedOnly(deviceAuthKey);
        // After the authentication check, two new empty lists are always returned.
        return new AvailableTarifsInfoDto(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public List<TarifHistoryItemDto> getTarifsHistory(String deviceAuthKey) throws XmlRpcException {
        getDeviceAuthenticatedOnly(deviceAuthKey);
        // Authenticates, then returns a new empty list.
        return new ArrayList<>();
    }

    private HttpServletRequest getHttpServletRequest() {
        // RequestContextHolder.currentRequestAttributes throws IllegalStateException when no
        // request is bound to the current thread.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }


}
