package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A genre of a movie or TV show. Other keys of the TMDB JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbGenre {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
