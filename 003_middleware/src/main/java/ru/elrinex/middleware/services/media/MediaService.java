/*
 * Checks media definitions and picks which media and URL a device should receive for live or DVR
 * playback. validate sends each media to a validator chosen by the concrete type of its server.
 * The URL methods first resolve a preferred media type from the request's provider and the cached
 * selection rules. Then getBestMedia scans the media list for the first stream matching that type,
 * the CAS config and the purpose, and the chosen media's server builds the URL.
 */
package ru.elrinex.middleware.services.media;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.media.FlussonicMediaServer;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaStreamType;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.model.media.MulticastMediaServer;
import ru.elrinex.middleware.services.cas.CasConfigHelper;
import ru.elrinex.middleware.services.provider.ProviderMatch;
import ru.elrinex.middleware.services.provider.ProviderResolverService;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;

@Service
public class MediaService {
    private static final Logger logger = LogManager.getLogger();
    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;
    private final ProviderResolverService providerResolverService;
    private CasConfig casConfig = CasConfigHelper.getDefaultCasConfig();

    @Autowired
    public MediaService(EntityInMemoryCacheStorage entityInMemoryCacheStorage, ProviderResolverService providerResolverService) {
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
        this.providerResolverService = providerResolverService;
    }

    /**
     * Repeats the null checks before dispatch because the instanceof tests need a server. A server
     * of any other type is reported as unsupported, not as valid.
     */
    public ValidationResult validate(Media media) {
        if (media == null) {
            return new ValidationResult(false, "Media must be not null.");
        }
        MediaServer mediaServer = media.getMediaServer();
        if (mediaServer == null) {
            return new ValidationResult(false, "Media server must be not null.");
        }
        if (mediaServer instanceof HttpMediaServer) {
            return new HttpMediaServerValidator().validate(media);
        } else if (mediaServer instanceof MulticastMediaServer) {
            return new MulticastMediaServerValidator().validate(media);
        } else if (mediaServer instanceof FlussonicMediaServer) {
            return new FlussonicMediaServerValidator().validate(media);
        }
        return new ValidationResult(false, "Media server type not supported.");
    }

    /**
     * Returns null when no media qualifies. A null preferred type is resolved from the device's
     * provider.
     */
    public String getBestMediaUrlForLive(List<Media> mediaList, CasConfig casConfig, Device device, HttpServletRequest httpServletRequest) {
        MediaServer.MediaType mediaType = getPreferredMediaType(device, casConfig, httpServletRequest);
        Media media = getBestMedia(mediaList, device, mediaType, Media.Purpose.LIVE, casConfig);
        if (media == null) {
            return null;
        }
        // The type is resolved again here: getBestMedia reassigns only its own parameter, so its
        // fallback to the provider default does not reach this method.
        return media.getMediaServer().getLiveUrl(media, getMediaTypeOrProviderDefault(mediaType, device));
    }

    /**
     * Returns URL pattern for dvr.
     */
    public String getBestMediaUrlPatternForDvr(List<Media> mediaList, CasConfig casConfig, Device device, HttpServletRequest httpServletRequest) {
        MediaServer.MediaType mediaType = getPreferredMediaType(device, casConfig, httpServletRequest);
        Media media = getBestMedia(mediaList, device, mediaType, Media.Purpose.TIMESHIFT, casConfig);
        if (media == null) {
            return null;
        }
        return media.getMediaServer().getDvrUrlPattern(media, getMediaTypeOrProviderDefault(mediaType, device));
    }

    /**
     * Returns null when no provider matches the request, and callers then rely on the device
     * provider's default type. Rules are tried in cache order. A null field in a rule acts as a
     * wildcard, so a rule with only a device type set matches every request from that device type.
     * The first rule whose non-null fields all equal the request's values wins. When no rule
     * matches, the matched provider's default type is used.
     */
    MediaServer.MediaType getPreferredMediaType(Device device, CasConfig casConfig, HttpServletRequest httpServletRequest) {
        ProviderMatch providerMatch = providerResolverService.lookupProvider(httpServletRequest);
        if (providerMatch == null) {
            return null;
        }
        Provider provider = providerMatch.getProvider();
        ProviderNetwork providerNetwork = providerMatch.getProviderNetwork();
        // This fallback steers rule matching. getBestMedia falls back to the device provider's
        // default itself.
        if (casConfig == null) {
            // Reassigning the parameter affects only the rule comparisons below, not the caller's
            // value.
            casConfig = provider.getDefaultCasConfig();
            if (casConfig == null) {
                casConfig = CasConfigHelper.getDefaultCasConfig();
            }
        }
        for (MediaTypeSelectionRule rule : this.entityInMemoryCacheStorage.getMediaTypeSelectionRules()) {
            boolean ok = true;
            DeviceType ruleDeviceType = rule.getDeviceType();
            ProviderNetwork ruleProviderNetwork = rule.getProviderNetwork();
            CasConfig ruleCasConfig = rule.getCasConfig();
            Provider ruleProvider = rule.getProvider();
            if (ruleDeviceType != null && !ruleDeviceType.equals(device.getDeviceType())) {
                ok = false;
            }
            if (ruleProviderNetwork != null && !ruleProviderNetwork.equals(providerNetwork)) {
                ok = false;
            }
            if (ruleCasConfig != null && !ruleCasConfig.equals(casConfig)) {
                ok = false;
            }
            if (ruleProvider != null && !ruleProvider.equals(provider)) {
                ok = false;
            }
            if (ok) {
                return rule.getMediaType();
            }
        }
        return provider.getDefaultMediaType();
    }

    /**
     * A null type falls back to the default of the device's provider, where it has one.
     */
    private MediaServer.MediaType getMediaTypeOrProviderDefault(MediaServer.MediaType mediaType, Device device) {
        if (mediaType == null && device.getProvider() != null) {
            return device.getProvider().getDefaultMediaType();
        }
        return mediaType;
    }

    /**
     * Returns the first media in list order, and within it the first stream type, that matches.
     * For example, with type HTTP, purpose LIVE and CAS config C, a media qualifies only if it has
     * an HTTP stream type bound to exactly C, lists LIVE among its purposes and yields a non-null
     * live URL or DVR pattern. Objects.equals lets a null CAS config match stream types whose CAS
     * config is null.
     */
    Media getBestMedia(List<Media> mediaList, Device device, MediaServer.MediaType mediaType, Media.Purpose purpose, CasConfig casConfig) {
        if (mediaList == null || mediaList.isEmpty()) {
            return null;
        }
        mediaType = getMediaTypeOrProviderDefault(mediaType, device);
        if (mediaType == null) {
            logger.error("No media type defined for {}, media list: {}.", device, mediaList);
            return null;
        }
        // A channel without CAS config plays the streams of its provider's default CAS config.
        if (casConfig == null && device.getProvider() != null) {
            casConfig = device.getProvider().getDefaultCasConfig();
        }
        for (Media media : mediaList) {
            MediaServer mediaServer = media.getMediaServer();
            for (MediaStreamType mediaStreamType : media.getMediaStreamTypes()) {
                if (!mediaStreamType.getMediaType().equals(mediaType)) {
                    continue;
                }
                if (!Objects.equals(mediaStreamType.getCasConfig(), casConfig)) {
                    continue;
                }
                if (!media.getPurposes().contains(purpose)) {
                    continue;
                }
                switch (purpose) {
                    case LIVE:
                        if (mediaServer.getLiveUrl(media, mediaType) != null) {
                            return media;
                        }
                        // Only a non-null live URL returns early. Breaking out of the switch here
                        // falls through to the DVR check below.
                        break;
                    case TIMESHIFT:
                        // Timeshift media qualifies only through the DVR pattern check below.
                        break;
                    default:
                        // Any other purpose skips this stream type.
                        continue;
                }
                // Live media without a live URL falls back to the dvr pattern check
                if (mediaServer.getDvrUrlPattern(media, mediaType) == null) {
                    continue;
                }
                return media;
            }
        }
        logger.error("No stream found for {} {} {} {}", mediaType, purpose, casConfig, mediaList);
        return null;
    }
}
