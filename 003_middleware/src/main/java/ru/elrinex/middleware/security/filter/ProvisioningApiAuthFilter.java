/*
 * Authenticates provisioning API requests by delegating to DeviceAuthenticationService in TVIPAPI
 * mode with the extra boolean passed as false. TvipApiDeviceAuthFilter uses the two-argument
 * getToken instead, so the two filters can differ only in that flag, whose effect is decided
 * inside the service.
 */
package ru.elrinex.middleware.security.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

import ru.elrinex.middleware.security.DeviceAuthenticationService;

public class ProvisioningApiAuthFilter extends AbstractAuthenticationFilter {

    private static final Logger logger = LogManager.getLogger();

    private final DeviceAuthenticationService deviceAuthenticationService;

    public ProvisioningApiAuthFilter(DeviceAuthenticationService deviceAuthenticationService) {
        this.deviceAuthenticationService = deviceAuthenticationService;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        // The service's token, or any AuthenticationException it throws, is passed straight back
        // to the filter machinery unchanged.
        return deviceAuthenticationService.getToken(request, DeviceAuthenticationService.Mode.TVIPAPI, false);
    }
}
