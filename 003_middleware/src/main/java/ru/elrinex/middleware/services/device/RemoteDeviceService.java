package ru.elrinex.middleware.services.device;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.servlet.ServletRequest;
import javax.transaction.Transactional;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.model.type.PollParameters;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.provider.ProviderMatch;
import ru.elrinex.middleware.services.provider.ProviderResolverService;

/**
 * Class to operate with remote devices
 */
@Service
public class RemoteDeviceService {

    private static final Logger logger = LogManager.getLogger();

    /**
     * One instance is shared by auth-key and activation-token generation.
     */
    private final SecureRandom                       secureRandom                       = new SecureRandom();
    public static final int                          activationTokenLength              = 8;
    private final ProviderResolverService            providerResolverService;
    private final ConfigurationService               configurationService;
    private final RemoteDeviceMapper remoteDeviceMapper;

    @Autowired
    public RemoteDeviceService(
            ProviderResolverService providerResolverService,
            ConfigurationService configurationService,
            RemoteDeviceMapper remoteDeviceMapper) {
        this.providerResolverService = providerResolverService;
        this.configurationService = configurationService;
        this.remoteDeviceMapper = remoteDeviceMapper;
        this.secureRandom.generateSeed(20);
    }

    /**
     * Looks up provider by network attributes
     *
     * @param request provider network request
     * @return found provider or null of none
     */
    public Provider lookupProvider(ServletRequest request) {
        ProviderMatch providerMatch = providerResolverService.lookupProvider(request);
        if (providerMatch == null) {
            return null;
        }

        return providerMatch.getProvider();
    }

    /**
     * Service method to allow split over poll period
     *
     * @param device the device to get poll parameters for
     * @return poll parameters
     */
    public PollParameters getPollParameters(Device device) {
        int  interval = configurationService.getDevicePollPeriodInterval();
        // The slot depends only on the unique id. A device therefore keeps the same offset inside
        // the poll period across calls, while different ids spread out. The unique id must not be
        // null.
        float timeSlot  = generateTimeSlot(device.getUniqueId());

        return new PollParameters(interval, timeSlot);
    }

    /**
     * Generates device authentication key based on the device unique id and random bytes using MD5
     * hashing.
     *
     * @param device remote device that initiate activation process
     * @return generated authentication token
     */
    public String generateDeviceAuthKey(Device device) {
        // Fresh random bytes are drawn on each call, so two calls for the same device give
        // different keys. The result is always 32 lowercase hex characters.
        final byte[] bytes = new byte[20];
        secureRandom.nextBytes(bytes);

        return DigestUtils.md5Hex(device.getUniqueId() + StringUtils.toEncodedString(bytes, Charset.forName("UTF8")));
    }

    /**
     * Generates device activation token
     *
     * @return generated activation token.
     */
    public String generateActivationToken() {
        // 62 symbols over 8 positions give 62^8, about 2.2e14, possible tokens. Positions are
        // drawn independently, so repeated characters and repeated tokens can occur. This method
        // does not check uniqueness.
        String        alphabet     = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder tokenBuilder = new StringBuilder();
        int           position;
        for (int i = 0; i < activationTokenLength; i++) {
            position = secureRandom.nextInt(alphabet.length());
            tokenBuilder.append(alphabet.charAt(position));
        }

        return tokenBuilder.toString();
    }

    /**
     * Returns device principal of caller from security context. Must be called only from device origin.
     *
     * @return Current device data
     */
    public RemoteDevice getDeviceConnection() {
        return getDeviceConnection(true);
    }

    /**
     * Gets Remote Device object from security context if possible
     *
     * @param strictMode controls exception throwing if remote device is not available
     * @return remote device object representing connected remote device
     */
    public RemoteDevice getDeviceConnection(boolean strictMode) {
        // An authentication of any other type fails the cast in both modes. In strict mode a
        // missing authentication fails at getPrincipal instead of returning null.
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext()
                                                                                                        .getAuthentication();
        if (strictMode) {
            return token.getPrincipal();
        } else {
            return token == null ? null : token.getPrincipal();
        }
    }

    /**
     * Returns if current device is anonymous
     *
     * @return true if current device is anonymous, false otherwise
     */
    public boolean isDeviceAnonymous() {
        // Expects a RemoteDeviceAuthenticationToken in the context. With no authentication the
        // call fails rather than returning false. The same holds for the two checks below.
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext()
                                                                                                        .getAuthentication();
        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_DEVICE_ANONYMOUS.name()));
    }

    /**
     * Returns if current device is authorized
     *
     * @return true is current authentication object contains DEVICE_AUTHORIZED role, false otherwise
     */
    public boolean isDeviceAuthorized() {
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext()
                                                                                                        .getAuthentication();
        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_DEVICE_AUTHORIZED.name()));
    }

    /**
     * Returns true if device client has free channel tariff load in access token
     *
     * @return true if free channel tariff wan access granted
     */
    public boolean isDeviceFreeChannelAccessGranted() {
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext()
                                                                                                        .getAuthentication();
        return token.getAuthorities()
                    .contains(new SimpleGrantedAuthority(Role.ROLE_FREE_CHANNEL_TARIFF_ENABLED.name()));
    }

    @Transactional
    public Device getCurrentDevice() {
        return getDevice(true);
    }

    @Transactional
    public Device getCurrentDevice(boolean strictMode) {
        return getDevice(strictMode);
    }

    /**
     * The strict flag goes to both steps. A null connection reaches the mapper only when
     * strictMode is false.
     */
    private Device getDevice(boolean strictMode) {
        final RemoteDevice remoteDevice = getDeviceConnection(strictMode);
        return remoteDeviceMapper.getDevice(remoteDevice, strictMode);
    }

    /**
     * Derives a stable fraction in [0, 1) from the characters of the given string.
     */
    public float generateTimeSlot(String s) {
        // The sum starts at 1, so the empty string gives 0.01. For example, "AB" gives 1 + 65 + 66
        // = 132, and 132 % 100 = 32, which is 0.32. Only 100 slots exist, in steps of 0.01.
        int i = 1;
        for (char c : s.toCharArray()) {
            i += c;
        }
        i = i % 100;
        return i / 100f;
    }

}
