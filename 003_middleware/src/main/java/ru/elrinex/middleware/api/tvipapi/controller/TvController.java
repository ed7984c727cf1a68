/*
 * Serves a device's TV channel list and programme guide (EPG) over JSON. Each handler reads the
 * device's authorization and free-channel flags from remoteDeviceService. It turns them into a
 * tariffs hash through tariffCacheRepository, and that hash selects the device's allowed channels
 * from the channel cache. The EPG handlers first check the requested channel against that list
 * with getChannel, then load events from the EPG cache and rewrite them against the root URL of
 * the current request. Every response is wrapped in a TvipApiSuccessResponse named after its
 * endpoint and carries the age group list; the request is read from Spring's thread-bound context.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto;
import ru.elrinex.middleware.api.tvipapi.dto.ShortEpgDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiAuthenticationRequiredException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiEpgNotFoundException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiWrongSyntaxException;
import ru.elrinex.middleware.api.tvipapi.mapper.TvMapper;
import ru.elrinex.middleware.api.tvipapi.resource.TvResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.ChannelsResult;
import ru.elrinex.middleware.api.tvipapi.result.EpgResult;
import ru.elrinex.middleware.api.tvipapi.result.ShortEpgResult;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.repository.cache.EpgEventCacheRepository;
import ru.elrinex.middleware.repository.cache.FavoriteGroupCacheRepository;
import ru.elrinex.middleware.repository.cache.TariffCacheRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.FakeEpgHandler;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;
import ru.elrinex.spring.UrlUtils;

@RestController
public class TvController extends AbstractTvipApiController implements TvResource {

    private static Logger logger = LogManager.getLogger();

    private final TvMapper tvMapper;
    private final DateProvider dateProvider;
    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;
    private final EntityCacheManager entityCacheManager;

    private final ChannelCacheRepository channelCacheRepository;
    private final EpgEventCacheRepository epgEventCacheRepository;
    private final FavoriteGroupCacheRepository favoriteGroupCacheRepository;
    private final TariffCacheRepository tariffCacheRepository;

    /**
     * Used only by epg, and only when the configuration enables EPG continuity reestablishment.
     */
    private final FakeEpgHandler fakeEpgHandler;

    @Autowired
    public TvController(TvMapper tvMapper,
                        DateProvider dateProvider,
                        EntityInMemoryCacheStorage entityInMemoryCacheStorage,
                        ChannelCacheRepository channelCacheRepository,
                        EpgEventCacheRepository epgEventCacheRepository,
                        FavoriteGroupCacheRepository favoriteGroupCacheRepository,
                        TariffCacheRepository tariffCacheRepository,
                        EntityCacheManager entityCacheManager,
                        FakeEpgHandler fakeEpgHandler) {
        this.tvMapper = tvMapper;
        this.dateProvider = dateProvider;
        this.fakeEpgHandler = fakeEpgHandler;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
        this.channelCacheRepository = channelCacheRepository;
        this.epgEventCacheRepository = epgEventCacheRepository;
        this.favoriteGroupCacheRepository = favoriteGroupCacheRepository;
        this.tariffCacheRepository = tariffCacheRepository;
        this.entityCacheManager = entityCacheManager;
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    @RequestMapping(name = "channels", value = "/json/channels.json", method = RequestMethod.GET)
    public TvipApiResponse<ChannelsResult> channels() {
        // The two flags are read separately because a device may be unauthorized yet still allowed
        // free channels; only when both are false does it get the placeholder below.
        boolean isAuthorized = remoteDeviceService.isDeviceAuthorized();
        boolean isFreeChannelsAllowed = remoteDeviceService.isDeviceFreeChannelAccessGranted();

        if (!isAuthorized
                && !isFreeChannelsAllowed) {
            // Placeholder result: the version is one below the configured one (configured 12 gives
            // 11) and the hash is empty, so it never equals a real channel list's version and
            // hash; channels and favorite groups are empty, while the EPG version and age groups
            // are still filled in.
            final ChannelsResult result = new ChannelsResult(
                    getChannelsVersion() - 1,
                    "",
                    getEpgVersion(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    entityInMemoryCacheStorage.getAgeGroupDtos());

            return new TvipApiSuccessResponse<>("channels", result);
        }

        // The device is looked up only after the early return, so unentitled devices never reach
        // the tariff or channel caches.
        final Device device = remoteDeviceService.getCurrentDevice();

        logger.debug("Channels requested by {}. Authorisation is {} and free channels allowed {}.",
                device, isAuthorized, isFreeChannelsAllowed);

        // The same hash keys the channel lookup and the short EPG refresh below, so both work on
        // one tariff selection.
        final String tariffsHash = getTariffsHash(device, isAuthorized, isFreeChannelsAllowed);
        final List<ChannelCachedDto> channels = channelCacheRepository.getChannels(tariffsHash, device,
                isAuthorized, isFreeChannelsAllowed, getHttpServletRequest());

        // Every channel list request refreshes the cached short EPG for this hash and channel list
        // before the response is built.
        entityCacheManager.refreshShortEpg(tariffsHash, channels);

        // Only favorite groups found for the returned channels are included.
        final List<FavoriteGroupCachedDto> favoriteGroups = favoriteGroupCacheRepository.findForChannels(channels);

        // Channels are mapped to API DTOs and then filtered against the request's root URL; the
        // real hash goes out alongside the configured versions.
        final ChannelsResult result = new ChannelsResult(
                getChannelsVersion(),
                tariffsHash,
                getEpgVersion(),
                RootUrlFilterConverter.filterChannelsWithRootUrl(tvMapper.mapChannelCacheDtos(channels), getRootUrl()),
                tvMapper.mapFavoriteGroupDtos(favoriteGroups),
                entityInMemoryCacheStorage.getAgeGroupDtos()
        );

        return new TvipApiSuccessResponse<>("channels", result);
    }

    @Override
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED', 'ROLE_FREE_CHANNEL_TARIFF_ENABLED')")
    @RequestMapping(name = "epg", value = "/json/epg/{channelId}/{dateString}.json", method = RequestMethod.GET)
    public TvipApiResponse<EpgResult> epg(@PathVariable("channelId") int channelId,
                                          @PathVariable("dateString") String dateString,
                                          @RequestParam(value = "extended", defaultValue = "true") Boolean extended) {

        final Device device = remoteDeviceService.getCurrentDevice();

        logger.debug("EPG requested by {}.", device);

        final boolean isAuthorized = remoteDeviceService.isDeviceAuthorized();
        final boolean isFreeChannelsAllowed = remoteDeviceService.isDeviceFreeChannelAccessGranted();

        // getChannel runs before the date is parsed, so a channel outside the device's list fails
        // with an authentication error even when the date is also malformed.
        final ChannelCachedDto channelDto = getChannel(channelId, device, isAuthorized,
                isFreeChannelsAllowed);

        Date epgDate;
        try {
            // A ParseException becomes a wrong-syntax API error; the log line records the expected
            // yyyy-MM-dd pattern.
            epgDate = dateProvider.getEpgDate(dateString);
        } catch (ParseException e) {
            logger.error("Date {} is unknown, must be {}", dateString, "yyyy-MM-dd");
            throw new TvipApiWrongSyntaxException("Unknown date format");
        }

        List<EpgEventDto> channelEpg = epgEventCacheRepository.getEpg(channelId, epgDate);
        // A null and an empty result are treated alike. With continuity disabled, this is a
        // not-found error; with it enabled, processing continues with an empty list so the handler
        // below still gets a result to work on.
        if (channelEpg == null
                || channelEpg.isEmpty()) {
            if (!configurationService.isReestablishEpgContinuityEnabled()) {
                throw new TvipApiEpgNotFoundException("No EPG events found");
            }
            channelEpg = new ArrayList<>();
        }

        // When extended is false, the filter receives that flag as well; by default it is true.
        final List<EpgEventDto> filteredChannelEpg = RootUrlFilterConverter.filterEpgWithRootUrl(channelEpg,
                getRootUrl(), extended);

        // channelDto.getId() equals channelId here, because getChannel only returns an exact id
        // match.
        final EpgResult result = new EpgResult(
                getEpgVersion(),
                channelDto.getId(),
                epgDate,
                filteredChannelEpg,
                entityInMemoryCacheStorage.getAgeGroupDtos()
        );

        // The handler receives the already built result, and that same object is returned, so
        // anything it changes in the result reaches the client.
        if (configurationService.isReestablishEpgContinuityEnabled()) {
            fakeEpgHandler.reestablishEpgContinuity(result);
        }

        return new TvipApiSuccessResponse<>("epg", result);
    }

    @Override
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED', 'ROLE_FREE_CHANNEL_TARIFF_ENABLED')")
    @RequestMapping(name = "short_epg_channel", value = "/json/short_epg/{channelId}/epg.json", method = RequestMethod.GET)
    public TvipApiResponse<ShortEpgResult> shortEpgByChannel(@PathVariable("channelId") int channelId,
                                                             @RequestParam(value = "count", required = false) Integer count,
                                                             @RequestParam(value = "offset", required = false) Integer offset,
                                                             @RequestParam(value = "extended", defaultValue = "true") Boolean extended) {

        final Device device = remoteDeviceService.getCurrentDevice();

        logger.debug("ShortEpgChannel requested by {}.", device);

        final boolean isAuthorized = remoteDeviceService.isDeviceAuthorized();
        final boolean isFreeChannelsAllowed = remoteDeviceService.isDeviceFreeChannelAccessGranted();

        final ChannelCachedDto channel = getChannel(channelId, device, isAuthorized,
                isFreeChannelsAllowed);

        // The window starts one minute past now as given by dateProvider; count and offset may be
        // null and are passed through unchanged.
        final Date date = dateProvider.getNowPlusMinute();

        final List<EpgEventDto> channelShortEpg = epgEventCacheRepository
                .getShortEpgForChannel(channel.getId(), date, count, offset);
        // Unlike epg, this endpoint has no continuity fallback: no events always means not found.
        if (channelShortEpg == null
                || channelShortEpg.isEmpty()) {
            throw new TvipApiEpgNotFoundException("No EPG events found");
        }

        final List<EpgEventDto> filteredChannelShortEpg = RootUrlFilterConverter.filterEpgWithRootUrl(channelShortEpg,
                getRootUrl(), extended);

        // The single channel's events are wrapped in a one-element list, so the response has the
        // same shape as shortEpgByHash.
        List<ShortEpgDto> shortEpg = new ArrayList<>();
        shortEpg.add(new ShortEpgDto(channel.getId(), filteredChannelShortEpg));

        final ShortEpgResult result = new ShortEpgResult(
                getEpgVersion(),
                shortEpg,
                entityInMemoryCacheStorage.getAgeGroupDtos()
        );

        return new TvipApiSuccessResponse<>("short_epg", result);
    }

    @Override
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED', 'ROLE_FREE_CHANNEL_TARIFF_ENABLED')")
    @RequestMapping(name = "short_epg_hash", value = "/json/short_epg/{channelsHash}.json", method = RequestMethod.GET)
    public TvipApiResponse<ShortEpgResult> shortEpgByHash(@PathVariable("channelsHash") String channelsHash,
                                                          @RequestParam(value = "channel_ids", required = false) List<Integer> channelIds,
                                                          @RequestParam(value = "base_time", required = false) Long baseTime,
                                                          @RequestParam(value = "count", required = false) Integer count,
                                                          @RequestParam(value = "offset", required = false) Integer offset,
                                                          @RequestParam(value = "extended", defaultValue = "true") Boolean extended) {

        final Device device = remoteDeviceService.getCurrentDevice();

        logger.debug("ShortEpgByHash requested by {}.", device);

        // The root URL is read once here and reused for the filter below.
        final String rootURL = getRootUrl();
        final boolean isAuthorized = remoteDeviceService.isDeviceAuthorized();
        final boolean isFreeChannelsAllowed = remoteDeviceService.isDeviceFreeChannelAccessGranted();

        // The hash comes from the device and its flags; it keys both the channel lookup and the
        // short EPG lookup.
        final String tariffsHash = getTariffsHash(device, isAuthorized, isFreeChannelsAllowed);

        List<ChannelCachedDto> channels = channelCacheRepository.getChannels(tariffsHash, device,
                isAuthorized, isFreeChannelsAllowed, getHttpServletRequest());
        // channel_ids narrows the allowed channels and never widens them. Ids the device may not
        // see are dropped silently. For example, allowed channels 1, 2, 3 with channel_ids=2,7
        // leave only channel 2. If nothing remains, the request fails with not found; a null or
        // empty parameter keeps all allowed channels.
        if (channelIds != null
                && !channelIds.isEmpty()) {
            channels = channels.stream()
                    .filter(channel -> channelIds.contains(channel.getId()))
                    .collect(Collectors.toList());
            if (channels.isEmpty()) {
                throw new TvipApiEpgNotFoundException("No EPG events found");
            }
        }

        // baseTime is optional; dateProvider converts it, or its absence, into the start time of
        // the window.
        final List<ShortEpgDto> shortEpg = epgEventCacheRepository.getShortEpg(tariffsHash, channels,
                dateProvider.getShortEpgDatetime(baseTime), count, offset);
        // Both null and empty results from the cache produce the same not-found error.
        if (shortEpg == null
                || shortEpg.isEmpty()) {
            throw new TvipApiEpgNotFoundException("No EPG events found");
        }

        final List<ShortEpgDto> filteredShortEpg = RootUrlFilterConverter.filterShortEpgWithRootUrl(shortEpg,
                rootURL, extended);

        final ShortEpgResult result = new ShortEpgResult(
                getEpgVersion(),
                filteredShortEpg,
                entityInMemoryCacheStorage.getAgeGroupDtos()
        );

        return new TvipApiSuccessResponse<>("short_epg", result);
    }

    /**
     * Resolves the device's allowed channels with the same hash-based lookup as channels(), then
     * takes the first one whose id matches. A missing channel raises an authentication-required
     * error rather than not found, so nonexistent and forbidden ids look the same to the client.
     */
    private ChannelCachedDto getChannel(
            final Integer channelId,
            final Device device,
            final boolean authorized,
            final boolean freeChannelsAllowed
    ) {
        ChannelCachedDto channel = null;

        final String tariffsHash = getTariffsHash(device, authorized,
                freeChannelsAllowed);

        final List<ChannelCachedDto> cachedChannels = channelCacheRepository.getChannels(tariffsHash, device,
                authorized, freeChannelsAllowed, getHttpServletRequest());

        for (ChannelCachedDto cachedChannel : cachedChannels) {
            if (channelId.equals(cachedChannel.getId())) {
                channel = cachedChannel;
                break;
            }
        }

        if (channel == null) {
            throw new TvipApiAuthenticationRequiredException("Not allowed channel: " + channelId);
        }

        return channel;
    }

    private String getTariffsHash(
            final Device device,
            final boolean authorized,
            final boolean freeChannelsAllowed
    ) {
        // Each caller passes the device and both flags, so a device whose authorization changes
        // gets a different hash on its next request.
        return tariffCacheRepository.getTariffsHash(device, authorized, freeChannelsAllowed);
    }

    private Integer getChannelsVersion() {
        // Read from configuration on every call, so each response reflects the current channel
        // list version.
        return configurationService.getChannelListVersion();
    }

    private Integer getEpgVersion() {
        // Read from configuration on every call and included in all four responses.
        return configurationService.getEpgVersion();
    }

    private String getRootUrl() {
        // Derived from the current request, so image and link URLs follow the host the client
        // actually used.
        return UrlUtils.getRootUrl(getHttpServletRequest());
    }

    private HttpServletRequest getHttpServletRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread; the cast assumes a servlet request.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

}
