/*
 * Lists the client application kinds, each paired with a lowercase identifier that value()
 * returns; for example, DVR gives "dvr".
 */
package ru.elrinex.middleware.model.provisioning;

public enum ApplicationType {
    TV_PLAYER("tvplayer"),
    MEDIA_PLAYER("mediaplayer"),
    DVR("dvr"),
    CC_TV("cctv"),
    VOD("vod"),
    NAVIGATOR("navigator"),
    PREFERENCES("preferences");

    private String name;

    ApplicationType(String name) {
        this.name = name;
    }

    public String value() {
        return name;
    }
}
