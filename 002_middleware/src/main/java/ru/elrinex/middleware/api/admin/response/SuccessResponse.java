/*
 * Mutable holder for three strings, a token, a current version and a banner, each read and written
 * through a plain getter and setter with no checks or defaults.
 */
package ru.elrinex.middleware.api.admin.response;

public class SuccessResponse {

    private String token;
    private String currentVersion;
    private String banner;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
