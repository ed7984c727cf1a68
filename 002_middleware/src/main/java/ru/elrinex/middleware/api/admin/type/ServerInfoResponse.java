package ru.elrinex.middleware.api.admin.type;

import java.util.Date;

/**
 * The logged-in admin and the server's versions; empty when no admin is logged in.
 */
public class ServerInfoResponse {

    private String fullname;
    private Boolean global;
    private String version;
    private String availableVersion;
    private Date currentTime;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public Boolean getGlobal() {
        return global;
    }

    public void setGlobal(Boolean global) {
        this.global = global;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public void setAvailableVersion(String availableVersion) {
        this.availableVersion = availableVersion;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }
}
