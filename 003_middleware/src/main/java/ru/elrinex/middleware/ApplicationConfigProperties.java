/*
 * Injects application settings from property placeholders: websocket heartbeat intervals for
 * server and client, the SSL switch, the Liquibase changelog and contexts, a startup switch, the
 * version, the Redis namespace and the service role. Getters expose most of these values. The SSL
 * switch also picks the scheme prefixes for HTTP and websocket URLs.
 */
package ru.elrinex.middleware;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties
public class ApplicationConfigProperties {
    @Value("${websocket.heartbeat-interval.server}")
    Integer SERVER_HEARTBEAT_INTERVAL;

    @Value("${websocket.heartbeat-interval.client}")
    Integer CLIENT_HEARTBEAT_INTERVAL;

    /**
     * Only this placeholder has a default, so SSL counts as off when server.ssl.enabled is absent.
     */
    @Value("${server.ssl.enabled:false}")
    boolean SSL_ENABLED;

    @Value("${changeLogFile}")
    String CHANGE_LOG_FILE_PATH;

    @Value("${spring.liquibase.contexts}")
    String LIQUIBASE_CONTEXTS;

    @Value("${tms.startup.disabled}")
    private boolean startupDisabled;

    @Value("${app.version}")
    String appVersion;

    @Value("${spring.redis.namespace}")
    String redisNamespace;

    @Value("${tms.service.role}")
    String tmsServiceRole;

    public boolean isSslEnabled() {
        return SSL_ENABLED;
    }

    public boolean isStartupDisabled() {
        return startupDisabled;
    }

    public String getHttpProtocolPrefix() {
        return isSslEnabled() ? "https://" : "http://";
    }

    public String getWsProtocolPrefix() {
        return isSslEnabled() ? "wss://" : "ws://";
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getRedisNamespace() {
        return redisNamespace;
    }

    public String getTmsServiceRole() {
        return tmsServiceRole;
    }

    public Integer getServerHeartbeatInterval() {
        return SERVER_HEARTBEAT_INTERVAL;
    }

    public Integer getClientHeartbeatInterval() {
        return CLIENT_HEARTBEAT_INTERVAL;
    }
}
