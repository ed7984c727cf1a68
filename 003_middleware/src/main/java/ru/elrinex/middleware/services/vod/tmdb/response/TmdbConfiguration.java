package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * TMDB configuration; only the image settings are read. Other keys of the TMDB JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbConfiguration {
    @JsonProperty("images")
    private TmdbImageSettings imageSettings;

    public TmdbImageSettings getImageSettings() {
        return imageSettings;
    }

    public void setImageSettings(TmdbImageSettings imageSettings) {
        this.imageSettings = imageSettings;
    }
}
