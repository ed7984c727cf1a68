package ru.elrinex.middleware.services.device;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.NetworkConfigurationProperties;

@Component
public class DeviceAddressResolver {
    private final static Logger logger = LogManager.getLogger();

    private final String X_REAL_IP_HEADER_NAME = "X-Real-IP";
    private final NetworkConfigurationProperties networkConfigurationProperties;

    public DeviceAddressResolver(NetworkConfigurationProperties networkConfigurationProperties) {
        this.networkConfigurationProperties = networkConfigurationProperties;
    }

    /**
     * Returns null when the address cannot be resolved, so callers must handle null.
     */
    public InetAddress lookupRemoteInetAddress(HttpServletRequest httpServletRequest) {
        InetAddress inetAddress = null;
        String remoteAddress = lookupRemoteAddress(httpServletRequest);
        try {
            inetAddress = InetAddress.getByName(remoteAddress);
        } catch (UnknownHostException e) {
            logger.error("Error remote address: {}, {}", remoteAddress, e.getMessage());
        }
        return inetAddress;
    }

    public String lookupRemoteAddress(HttpServletRequest httpServletRequest) {
        String remoteAddress = httpServletRequest.getRemoteAddr();
        String actualRemoteAddress = httpServletRequest.getHeader(X_REAL_IP_HEADER_NAME);

        if (actualRemoteAddress != null) {
            List<String> trustedProxies = networkConfigurationProperties.getTrustedProxies();
            if (trustedProxies.contains(remoteAddress)) {
                return actualRemoteAddress;
            }
        }

        return remoteAddress;
    }
}
