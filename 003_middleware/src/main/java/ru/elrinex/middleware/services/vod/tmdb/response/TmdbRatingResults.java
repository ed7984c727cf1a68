/*
 * Jackson-bound pair of a country code, read from the "iso_3166_1" key, and a rating string.
 * Unknown keys are ignored, and either value stays null when its key is absent.
 */
package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbRatingResults {
    @JsonProperty("iso_3166_1")
    private String iso;
    private String rating;

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
