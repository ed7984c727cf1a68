package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A person of the cast in TMDB credits. Other keys of the TMDB JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbCastMember {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
