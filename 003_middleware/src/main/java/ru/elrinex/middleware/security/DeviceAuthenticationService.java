/*
 * Identifies a set-top device from an HTTP request and builds a RemoteDeviceAuthenticationToken
 * that carries a RemoteDevice description and its roles. The provider is resolved from the request
 * first and is mandatory. The unique id and MAC are then read from headers or parameters whose
 * names depend on the TVIPAPI or legacy XML-RPC mode. A device already stored under that id gets
 * extra roles only in TVIPAPI mode, and a DeviceConnected event is published for it. Type, OS,
 * firmware, udpxy, NAT and language details are filled in last.
 */
package ru.elrinex.middleware.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.event.device.DeviceConnected;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.repository.AdminRepository;
import ru.elrinex.middleware.repository.CasConfigRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceTypeRepository;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.device.DeviceAddressResolver;
import ru.elrinex.middleware.services.device.DeviceStatusResolver;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.util.UniqueIdConverter;

@Service
public class DeviceAuthenticationService {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Names of the headers, also read as request parameters, that carry device identity, type and
     * credentials.
     */
    public static final String DEVICE_UID_HEADER_NAME = "device-uid";
    public static final String MAC_ADDRESS_HEADER_NAME = "mac-address";
    public static final String AUTH_TOKEN_HEADER_NAME = "auth-token";
    public static final String DEVICE_TYPE_HEADER_NAME = "device-type";
    public static final String ACTIVATION_TOKEN_HEADER_NAME = "activation-token";


    protected final ApplicationEventPublisher eventPublisher;
    protected final DeviceRepository deviceRepository;
    protected final DeviceStatusResolver deviceStatusResolver;
    protected final DeviceTypeRepository deviceTypeRepository;
    protected final CasConfigRepository casConfigRepository;
    protected final AdminRepository adminRepository;
    protected final RemoteDeviceService remoteDeviceService;
    protected final DeviceAddressResolver deviceAddressResolver;

    /**
     * Selects the header names getToken reads: TVIPAPI uses the hyphenated names above, and
     * LEGACY_DEVICE_XMLRPC uses iptv-device-* names through getLegacyHeader.
     */
    public enum Mode {
        LEGACY_DEVICE_XMLRPC, TVIPAPI
    }

    public DeviceAuthenticationService(ApplicationEventPublisher eventPublisher,
                                       DeviceRepository deviceRepository,
                                       DeviceTypeRepository deviceTypeRepository,
                                       CasConfigRepository casConfigRepository,
                                       AdminRepository adminRepository,
                                       DeviceStatusResolver deviceStatusResolver,
                                       RemoteDeviceService remoteDeviceService,
                                       DeviceAddressResolver deviceAddressResolver) {
        this.eventPublisher = eventPublisher;
        this.deviceRepository = deviceRepository;
        this.deviceTypeRepository = deviceTypeRepository;
        this.casConfigRepository = casConfigRepository;
        this.adminRepository = adminRepository;
        this.deviceStatusResolver = deviceStatusResolver;
        this.remoteDeviceService = remoteDeviceService;
        this.deviceAddressResolver = deviceAddressResolver;
    }

    /**
     * Returns the first non-null of three lookups, or null when the value appears nowhere. For
     * example, iptv-device-mac is tried last as the header iptv_device_mac.
     */
    private String getLegacyHeader(HttpServletRequest request, String headerName) {
        String header = request.getHeader(headerName);
        if (header == null) {
            header = request.getParameter(headerName); // Fall back to a request parameter of the same name.
        }
        if (header == null) {
            header = request.getHeader(headerName.replace("-", "_")); // Fall back to the underscore-separated header name.
        }
        return header;
    }

    /**
     * Strict variant: a request without a unique id is rejected instead of getting a roleless
     * token.
     */
    public RemoteDeviceAuthenticationToken getToken(HttpServletRequest request, Mode mode) {
        return getToken(request, mode, true);
    }

    public RemoteDeviceAuthenticationToken getToken(HttpServletRequest request, Mode mode, boolean strictMode) {
        // The provider check applies in strict and lenient mode alike; without a provider no token
        // is ever built.
        Provider detectedProvider = remoteDeviceService.lookupProvider(request);
        // Resolved before the null check so the error message can include it.
        String remoteAddress = deviceAddressResolver.lookupRemoteAddress(request);
        if (detectedProvider == null) {
            throw new BadCredentialsException("Could not lookup provider (" + remoteAddress + ", " + request.getServerName() + ")");
        }

        RemoteDevice remoteDevice = new RemoteDevice();
        remoteDevice.setProviderId(detectedProvider.getId());
        remoteDevice.setRemoteAddr(remoteAddress);

        String uniqueId = null;
        String macAddress = null;

        // Each mode has its own sources for the unique id and MAC; the default branch leaves both
        // null.
        switch (mode) {
            case TVIPAPI:
                // Unique id priority is device-uid header, mac-address header, device-uid
                // parameter, then mac-address parameter, so a header always wins over a parameter.
                uniqueId = request.getHeader(DEVICE_UID_HEADER_NAME);
                if (uniqueId == null) {
                    uniqueId = request.getHeader(MAC_ADDRESS_HEADER_NAME);
                }
                if (uniqueId == null) {
                    uniqueId = request.getParameter(DEVICE_UID_HEADER_NAME);
                }
                if (uniqueId == null) {
                    uniqueId = request.getParameter(MAC_ADDRESS_HEADER_NAME);
                }
                // The MAC is read on its own, so a request with only device-uid has a unique id
                // but no MAC.
                macAddress = request.getHeader(MAC_ADDRESS_HEADER_NAME);
                if (macAddress == null) {
                    macAddress = request.getParameter(MAC_ADDRESS_HEADER_NAME);
                }
                break;
            case LEGACY_DEVICE_XMLRPC:
                uniqueId = getLegacyHeader(request, "iptv-device-mac");
                // Legacy requests identify the device by its MAC alone, so both fields hold the
                // same value.
                macAddress = uniqueId;
                break;
            default:
                break;
        }

        if (strictMode && uniqueId == null) {
            throw new BadCredentialsException("Unique ID not found");
        }

        // In lenient mode this token has no roles, and its RemoteDevice has only the provider id
        // and remote address; the device-info update below is skipped.
        if (uniqueId == null) {
            return new RemoteDeviceAuthenticationToken(remoteDevice, new ArrayList<>());
        }

        if (macAddress != null) {
            // Both ids pass through UniqueIdConverter, and the converted unique id is the one
            // looked up below.
            remoteDevice.setMacAddress(UniqueIdConverter.convert(macAddress));
        }

        remoteDevice.setUniqueId(UniqueIdConverter.convert(uniqueId));
        remoteDevice.setDeviceType(lookupDeviceType(request, mode));

        Collection<GrantedAuthority> roles = new ArrayList<>();

        // Every request with a unique id gets this role whether or not the device is stored; later
        // roles are only added to it.
        roles.add(new SimpleGrantedAuthority(Role.ROLE_DEVICE_UNAUTHORIZED.name()));

        // An unknown unique id leaves the unauthorized role as the only one and publishes no
        // event.
        Device device = deviceRepository.findByUniqueId(remoteDevice.getUniqueId());
        if (device != null) {
            Provider deviceProvider = device.getProvider();
            // Roles are granted only when the stored provider exists and is enabled, and either
            // equals the provider detected here or allows a provider change.
            if (deviceProvider != null && deviceProvider.getEnabled() && (deviceProvider.equals(detectedProvider) || deviceProvider.isProviderChangeAllowed())) {
                // Legacy mode skips the authority lookup, so legacy devices keep only the
                // unauthorized role.
                switch (mode) {
                    case TVIPAPI:
                        roles.addAll(lookupAuthorities(request, device, detectedProvider));
                        break;
                    default:
                        break;
                }
            } else {
                // A provider mismatch is only logged; the token is still issued with the
                // unauthorized role.
                logger.error("Detected {} is not the same as already defined {} for {}.", detectedProvider, deviceProvider, remoteDevice.getUniqueId());
            }
            // The event fires for every stored device, including one whose provider check failed.
            eventPublisher.publishEvent(new DeviceConnected(remoteDevice.getUniqueId()));
        }

        RemoteDeviceAuthenticationToken token = new RemoteDeviceAuthenticationToken(remoteDevice, roles);

        // Fills the OS, firmware, udpxy, NAT and language on the RemoteDevice instance that was
        // passed to the token.
        updateDeviceInfo(request, mode, remoteDevice);

        return token;
    }

    /**
     * Authorized when the supplied auth-token equals the device's authkey and its state allows it;
     * free-channel when its state grants that. Both roles can be held together, and anonymous is
     * added when neither applies.
     */
    private List<SimpleGrantedAuthority> lookupAuthorities(HttpServletRequest request, Device device, Provider detectedProvider) {
        List<SimpleGrantedAuthority> roles = new ArrayList<>();
        // A header value takes precedence over a parameter of the same name.
        String remoteToken = request.getHeader("auth-token");

        if (remoteToken == null) {
            remoteToken = request.getParameter("auth-token");
        }

        // A matching token alone is not enough, because the device state must also allow
        // authorization; a missing token never matches.
        if (remoteToken != null && remoteToken.equals(device.getAuthkey()) && deviceStatusResolver.isDeviceAuthorizedByState(device)) {
            roles.add(new SimpleGrantedAuthority(Role.ROLE_DEVICE_AUTHORIZED.name()));
        }

        if (deviceStatusResolver.isDeviceFreeChannelAccessGrantedByState(device)) {
            roles.add(new SimpleGrantedAuthority(Role.ROLE_FREE_CHANNEL_TARIFF_ENABLED.name()));
        }

        // Anonymous is only a fallback, so it never appears alongside the authorized or
        // free-channel role.
        if (roles.isEmpty()) {
            roles.add(new SimpleGrantedAuthority(Role.ROLE_DEVICE_ANONYMOUS.name()));
        }

        return roles;
    }

    /**
     * TVIPAPI reads only the device-type header, with no parameter fallback, while legacy mode
     * uses the three-way lookup. A missing type becomes UNKNOWN, so the result is never null.
     */
    private String lookupDeviceType(HttpServletRequest request, Mode mode) {
        String deviceTypeString = null;

        switch (mode) {
            case TVIPAPI:
                deviceTypeString = request.getHeader(DEVICE_TYPE_HEADER_NAME);
                break;
            case LEGACY_DEVICE_XMLRPC:
                deviceTypeString = getLegacyHeader(request, "iptv-device-type");
                break;
            default:
                break;
        }
        if (deviceTypeString == null) {
            deviceTypeString = "UNKNOWN";
        }
        return deviceTypeString;
    }

    /**
     * Missing OS, firmware or udpxy headers set those fields to null, while a missing NAT header
     * leaves useNat untouched.
     */
    private void updateDeviceInfo(HttpServletRequest request, Mode mode, RemoteDevice remoteDevice) {
        switch (mode) {
            case TVIPAPI: {
                remoteDevice.setOperationSystem(request.getHeader("device-os"));
                remoteDevice.setFirmwareVersion(request.getHeader("device-firmware"));
                remoteDevice.setUdpxyAddress(request.getHeader("udpxy-address"));
                String headerNat = request.getHeader("device-use-nat");
                if (headerNat != null) {
                    // Matching ignores case, so TRUE or Yes mean NAT is used; any other present
                    // value, such as no or 0, sets false.
                    remoteDevice.setUseNat(Arrays.asList("t", "1", "true", "yes").contains(headerNat.toLowerCase()));
                }
                break;
            }
            case LEGACY_DEVICE_XMLRPC: {
                remoteDevice.setOperationSystem(getLegacyHeader(request, "iptv-device-os"));
                remoteDevice.setFirmwareVersion(getLegacyHeader(request, "iptv-device-fw-version"));
                remoteDevice.setUdpxyAddress(getLegacyHeader(request, "iptv-device-udpxy-addr"));
                String headerNat = getLegacyHeader(request, "iptv-device-use-nat");
                if (headerNat != null) {
                    remoteDevice.setUseNat(Arrays.asList("t", "1", "true", "yes").contains(headerNat.toLowerCase()));
                }
                break;
            }
            default:
                break;
        }
        // The language comes from the request locale in both modes, falling back to the JVM
        // default, so Accept-Language fr-FR stores fr.
        Locale locale = request.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        remoteDevice.setLanguage(locale.getLanguage());
    }

}
