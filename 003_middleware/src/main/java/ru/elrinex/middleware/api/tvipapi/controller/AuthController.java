/*
 * Handles device authentication over HTTP. The auth endpoint reports whether the current device is
 * authorized and may issue or rotate its auth key. The register endpoint binds a device to an
 * account by login and password, activate approves a pending activation, and unregister clears the
 * device's credentials. Device handlers start from remoteDeviceService.getCurrentDevice() and
 * persist through deviceRepository, both inherited from the base controller, while authService
 * does the rate limiting, activation and account checks. The auth steps run in a fixed order:
 * provider check, then key issue or rotation, then an activation lookup only if the device is
 * still unauthorized.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingActivationDto;
import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingCredentialsDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiProviderDisabledException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiTooManyRequestsException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiWrongSyntaxException;
import ru.elrinex.middleware.api.tvipapi.resource.AuthResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiActivationResult;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.AuthResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;
import ru.elrinex.middleware.api.tvipapi.result.UnregisterResult;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.services.AuthService;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;
import ru.elrinex.spring.UrlUtils;

@RestController
public class AuthController extends AbstractTvipApiController implements AuthResource {

    private static Logger logger = LogManager.getLogger();
    private final AuthService authService;

    @Autowired
    public AuthController(AuthService authService) {
        this.authService = authService;
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    @RequestMapping(name = "auth", value = {"/json/auth.json"}, method = RequestMethod.GET)
    public TvipApiResponse<AuthResult> auth() {
        // The request comes from the thread-bound Spring context rather than a parameter, so auth
        // must run on a servlet request thread; outside one, currentRequestAttributes throws
        // IllegalStateException.
        HttpServletRequest httpServletRequest = getHttpServletRequest();
        Device device = remoteDeviceService.getCurrentDevice();
        logger.debug("Auth requested by {}.", device);

        // fail fast if provider disabled
        Provider deviceProvider = device.getProvider();
        // This check runs before any key is generated or saved, so a device of a disabled provider
        // never gets a new auth key from this call.
        if (!deviceProvider.getEnabled()) {
            throw new TvipApiProviderDisabledException("Provider " + deviceProvider.getId() + " is disabled.");
        }

        String remoteLegacyAuthToken = httpServletRequest.getHeader("legacy-auth-token");
        boolean isDeviceAuthorized = remoteDeviceService.isDeviceAuthorized();
        boolean isFreeChannelsAllowed = remoteDeviceService.isDeviceFreeChannelAccessGranted();
        // This is true only when the device already holds a key and the header repeats it exactly;
        // a null stored key never matches, even when the header is absent.
        boolean legacyTokenProvided = (device.getAuthkey() != null) && device.getAuthkey().equals(remoteLegacyAuthToken);
        boolean quickBindProcedureAllowed = authService.quickBindProcedureAllowed(device, deviceProvider);
        // Quick bind applies only to a device with no key yet: it issues and saves a key and
        // treats the device as authorized for the rest of this call, whatever the remote service
        // reported.
        if ((device.getAuthkey() == null) && quickBindProcedureAllowed) {
            // quick bind
            device.setAuthkey(remoteDeviceService.generateDeviceAuthKey(device));
            deviceRepository.save(device);
            isDeviceAuthorized = true;
        } else if (authService.isAuthKeyChangeEnabledByDeviceType(device) &&
                (legacyTokenProvided || isDeviceAuthorized || isFreeChannelsAllowed)) {
            // Otherwise, a device whose type allows key change gets a fresh key whenever it proves
            // itself by the legacy token, current authorization or free-channel access; here the
            // entity returned by save replaces the local reference.
            device.setAuthkey(remoteDeviceService.generateDeviceAuthKey(device));
            device = deviceRepository.save(device);
        }

        // A default result is kept so that the response built below can read an activation URL and
        // token even when activation is skipped for an authorized device.
        TvipApiActivationResult activationResult = new TvipApiActivationResult();
        if (!isDeviceAuthorized) {
            // Try to check for activation token
            String activationTokenFromDevice = httpServletRequest.getHeader("activation-token");
            String rootUrl = UrlUtils.getRootUrl(httpServletRequest);
            // The activation token header and the request's root URL go to the service; a
            // completed activation upgrades the device to authorized for this response.
            activationResult = authService.processActivation(device, rootUrl, activationTokenFromDevice);
            if (activationResult.isCompleted()) {
                isDeviceAuthorized = true;
            }
        }
        // The method is reported as "mac" when quick bind is allowed and "login" otherwise. The
        // key is disclosed only to authorized or free-channel devices: an unauthorized device
        // without free channels gets a null key, but may still receive an activation URL and
        // token.
        AuthResult result = new AuthResult(isDeviceAuthorized, (quickBindProcedureAllowed) ? "mac" : "login", "token",
                (!isDeviceAuthorized && !isFreeChannelsAllowed) ? null : device.getAuthkey(),
                activationResult.getActivationUrl(),
                activationResult.getActivationToken());
        logger.debug("Auth status for {} is {}.", device, result);
        return new TvipApiSuccessResponse<>("auth", result);
    }

    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    public TvipApiBasicResponse<RegisterResult> registerWithoutCredentials() {
        logger.debug("RegisterWithoutCredentials requested.");
        return registerWithCredentials(null);
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    @RequestMapping(name = "register", value = {"/json/register.json"}, method = {RequestMethod.GET, RequestMethod.POST})
    public TvipApiResponse<RegisterResult> registerWithCredentials(@RequestBody(required = false) IncomingCredentialsDto credentials) {
        Device device = remoteDeviceService.getCurrentDevice();
        logger.debug("RegisterWithCredentials requested by {}.", device);
        if (credentials == null) {
            // TODO implement MAC bind here
            throw new TvipApiWrongSyntaxException("Authentication by MAC is not supported now");
        }
        // Rate limiting is keyed by the device's unique id; when a request is refused, the seconds
        // left go both into the message text and into the exception, so 30 seconds left yields
        // "repeat again through 30 second".
        String uniqueId = device.getUniqueId();
        if (!authService.isRequestAllowed(uniqueId)) {
            long delayServiceTime = authService.getTimeLeft(uniqueId);
            throw new TvipApiTooManyRequestsException(String.format("Too many requests, repeat again through %d second",
                    delayServiceTime), delayServiceTime);
        }

        RegisterResult result = authService.registerWithCredentials(device, credentials.login, credentials.password, true);
        return new TvipApiSuccessResponse<>("register", result);
    }

    /**
     * This handler carries no role check of its own and works from the validated body rather than
     * the current device. A missing activation or a missing device returns a 404-coded response
     * instead of throwing. The account is looked up by login and password before the activation is
     * approved.
     */
    @RequestMapping(name = "activation", value = {"/json/activate.json"}, method = RequestMethod.POST)
    public TvipApiBasicResponse<String> activateWithCredentials(@Valid @RequestBody IncomingActivationDto activation) {
        ActivationDeviceInfo activationDeviceInfo = authService.getActivation(activation);
        if (activationDeviceInfo == null) {
            return new TvipApiResponse<>("activation", HttpStatus.NOT_FOUND.value(), null);
        }

        Optional<Device> device = deviceRepository.findById(activationDeviceInfo.getDeviceId());
        if (!device.isPresent()) {
            return new TvipApiResponse<>("activation", HttpStatus.NOT_FOUND.value(), null);
        }

        Account account = authService.getAccountWithCredentials(device.get(), activation.login, activation.password);
        authService.approveActivation(device.get(), account, activation);

        return new TvipApiSuccessResponse<>("activation", null);
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
    @RequestMapping(name = "unregister", value = {"/json/unregister.json"}, method = {RequestMethod.GET, RequestMethod.POST})
    public TvipApiResponse<UnregisterResult> unRegister() {
        // The credentials are cleared on the current device entity and then saved explicitly, so
        // the cleared state is persisted by this handler.
        Device device = remoteDeviceService.getCurrentDevice();
        logger.debug("UnRegister requested by {}.", device);
        deviceManagementService.cleanDeviceCredentials(device);
        deviceRepository.save(device);
        return new TvipApiSuccessResponse<>("unregister", new UnregisterResult());
    }

    /**
     * This reads the request bound to the current thread, the same source the auth handler relies
     * on.
     */
    protected HttpServletRequest getHttpServletRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
