package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Cast and crew of a movie or TV show. Other keys of the TMDB JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbCredits {
    private List<TmdbCastMember> cast;
    private List<TmdbCrewMember> crew;

    public List<TmdbCastMember> getCast() {
        return cast;
    }

    public void setCast(List<TmdbCastMember> cast) {
        this.cast = cast;
    }

    public List<TmdbCrewMember> getCrew() {
        return crew;
    }

    public void setCrew(List<TmdbCrewMember> crew) {
        this.crew = crew;
    }
}
