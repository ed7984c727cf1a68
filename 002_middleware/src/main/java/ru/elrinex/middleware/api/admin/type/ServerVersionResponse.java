package ru.elrinex.middleware.api.admin.type;

public class ServerVersionResponse {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
