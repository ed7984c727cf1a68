/*
 * Carries the server time plus the channel-list and EPG version numbers that the legacy getInfo
 * call returns as JSON.
 */
package ru.elrinex.middleware.api.system.legacy;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.Date;

/**
 * Jackson writes the properties in snake case: server_time, channels_version and epg_version.
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
class ServerInfoDto {

    private Date serverTime;

    private Integer channelsVersion;

    private Integer epgVersion;

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getChannelsVersion() {
        return channelsVersion;
    }

    public void setChannelsVersion(Integer channelsVersion) {
        this.channelsVersion = channelsVersion;
    }

    public Integer getEpgVersion() {
        return epgVersion;
    }

    public void setEpgVersion(Integer epgVersion) {
        this.epgVersion = epgVersion;
    }
}
