/*
 * Runs during the WebSocket handshake to gate it on a configuration switch and to authenticate the
 * device opening the connection. It reuses TvipApiDeviceAuthFilter's authentication logic and
 * stores the result in the current thread's security context. It then delegates to
 * HttpSessionHandshakeInterceptor, which copies HTTP session attributes into the WebSocket session
 * attributes.
 */
package ru.elrinex.middleware.security;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.support.HttpSessionHandshakeInterceptor;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.security.filter.TvipApiDeviceAuthFilter;

@Component
public class WebSocketHandshakeInterceptor extends HttpSessionHandshakeInterceptor {

    private static final Logger logger = LogManager.getLogger();

    private final ConfigurationService configurationService;
    private final TvipApiDeviceAuthFilter authFilter;

    @Autowired
    public WebSocketHandshakeInterceptor(DeviceAuthenticationService deviceAuthenticationService, ConfigurationService configurationService) {
        // The filter is built directly from the injected service and used here only to call
        // attemptAuthentication.
        this.authFilter = new TvipApiDeviceAuthFilter(deviceAuthenticationService);
        this.configurationService = configurationService;
    }

    @Override
    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler, Map<String, Object> attributes) throws Exception {
        // Returning false aborts the handshake, so no WebSocket connection is opened while support
        // is switched off.
        if (!configurationService.isWebSocketSupportEnabled()) {
            return false;
        }

        SecurityContext currentContext = SecurityContextHolder.getContext();
        // These casts assume a servlet-based server; other request or response types would throw
        // ClassCastException.
        ServletServerHttpRequest serverHttpRequest = (ServletServerHttpRequest) request;
        ServletServerHttpResponse serverHttpResponse = (ServletServerHttpResponse) response;
        Authentication authentication = authFilter.attemptAuthentication(serverHttpRequest.getServletRequest(), serverHttpResponse.getServletResponse());
        // Storing the result in the thread's context makes it visible to security checks for the
        // rest of this handshake request.
        currentContext.setAuthentication(authentication);

        return super.beforeHandshake(request, response, wsHandler, attributes);
    }
}
