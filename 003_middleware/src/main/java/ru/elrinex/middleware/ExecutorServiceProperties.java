/*
 * Binds thread pool settings from property placeholders. A general application pool and an EPG
 * import pool each get a core size, a maximum size and a timeout, and the websocket and general
 * task pools each get a single size. Fixed thread-name prefixes sit beside these settings as
 * constants. Getters expose each bound value, and setters let it be replaced after injection.
 */
package ru.elrinex.middleware;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties
public class ExecutorServiceProperties {


    /**
     * These prefixes are not bound to properties and are package-private, so only code in this
     * package reads them directly; two of them end with a hyphen and two do not.
     */
    final String APP_THREAD_PREFIX = "app-";
    final String TASK_SCHEDULER_THREAD_PREFIX = "task-scheduler";
    final String HEARTBEAT_SCHEDULER_THREAD_PREFIX = "heartbeat-scheduler";
    final String EPG_IMPORT_THREAD_PREFIX = "epg-import-";

    /**
     * None of the thread.* placeholders has a default, so every key must exist in the environment
     * for this bean to be created.
     */
    @Value("${thread.general.core-pool}")
    private int applicationCorePoolSize;

    @Value("${thread.general.max-pool}")
    private int applicationMaxPoolSize;

    @Value("${thread.general.timeout}")
    private int applicationThreadTimeout;

    /**
     * This is the same core, maximum and timeout triple as the general pool, read from
     * thread.epg.* instead.
     */
    @Value("${thread.epg.core-pool}")
    private int epgImportCorePoolSize;

    @Value("${thread.epg.max-pool}")
    private int epgImportMaxPoolSize;

    @Value("${thread.epg.timeout}")
    private int epgImportThreadTimeout;

    /**
     * These two pools take a single size each, with no separate core and maximum.
     */
    @Value("${thread.web.socket.pool.size}")
    private int webSocketPoolSize;

    @Value("${thread.general.task.pool.size}")
    private int generalTaskPoolSize;

    public int getApplicationCorePoolSize() {
        return applicationCorePoolSize;
    }

    public void setApplicationCorePoolSize(int applicationCorePoolSize) {
        this.applicationCorePoolSize = applicationCorePoolSize;
    }

    public int getApplicationMaxPoolSize() {
        return applicationMaxPoolSize;
    }

    public void setApplicationMaxPoolSize(int applicationMaxPoolSize) {
        this.applicationMaxPoolSize = applicationMaxPoolSize;
    }

    public int getApplicationThreadTimeout() {
        return applicationThreadTimeout;
    }

    public void setApplicationThreadTimeout(int applicationThreadTimeout) {
        this.applicationThreadTimeout = applicationThreadTimeout;
    }

    public int getEpgImportCorePoolSize() {
        return epgImportCorePoolSize;
    }

    public void setEpgImportCorePoolSize(int epgImportCorePoolSize) {
        this.epgImportCorePoolSize = epgImportCorePoolSize;
    }

    public int getEpgImportMaxPoolSize() {
        return epgImportMaxPoolSize;
    }

    public void setEpgImportMaxPoolSize(int epgImportMaxPoolSize) {
        this.epgImportMaxPoolSize = epgImportMaxPoolSize;
    }

    public int getEpgImportThreadTimeout() {
        return epgImportThreadTimeout;
    }

    public void setEpgImportThreadTimeout(int epgImportThreadTimeout) {
        this.epgImportThreadTimeout = epgImportThreadTimeout;
    }

    public int getWebSocketPoolSize() {
        return webSocketPoolSize;
    }

    public void setWebSocketPoolSize(int webSocketPoolSize) {
        this.webSocketPoolSize = webSocketPoolSize;
    }

    public int getGeneralTaskPoolSize() {
        return generalTaskPoolSize;
    }

    public void setGeneralTaskPoolSize(int generalTaskPoolSize) {
        this.generalTaskPoolSize = generalTaskPoolSize;
    }
}
