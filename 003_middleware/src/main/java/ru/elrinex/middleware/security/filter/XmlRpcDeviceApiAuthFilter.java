/*
 * Authenticates legacy XML-RPC device requests by delegating to DeviceAuthenticationService in
 * LEGACY_DEVICE_XMLRPC mode. The service decides how credentials are read from the request and
 * what token comes back.
 */
package ru.elrinex.middleware.security.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

import ru.elrinex.middleware.security.DeviceAuthenticationService;

public class XmlRpcDeviceApiAuthFilter extends AbstractAuthenticationFilter {

    private final DeviceAuthenticationService deviceAuthenticationService;

    public XmlRpcDeviceApiAuthFilter(DeviceAuthenticationService deviceAuthenticationService) {
        this.deviceAuthenticationService = deviceAuthenticationService;
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        // Any AuthenticationException from the service passes unchanged to the calling filter
        // machinery.
        return deviceAuthenticationService.getToken(request, DeviceAuthenticationService.Mode.LEGACY_DEVICE_XMLRPC);
    }
}
