package ru.elrinex.middleware;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Network settings, bound from the network prefix: the proxies whose X-Real-IP header is trusted
 * (comma-separated addresses).
 */
@ConfigurationProperties(prefix = "network")
public class NetworkConfigurationProperties {

    private List<String> trustedProxies = new ArrayList<>();

    public List<String> getTrustedProxies() {
        return trustedProxies;
    }

    public void setTrustedProxies(List<String> trustedProxies) {
        this.trustedProxies = trustedProxies;
    }
}
