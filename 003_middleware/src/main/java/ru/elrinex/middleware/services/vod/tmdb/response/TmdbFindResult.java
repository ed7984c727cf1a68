/*
 * Jackson-bound holder for a find response that groups matches into three lists: movies, people
 * and TV shows. Each list is read from its snake_case JSON key, and a key missing from the JSON
 * leaves its list null rather than empty.
 */
package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra response fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbFindResult {
    @JsonProperty("movie_results")
    private List<TmdbMovie> movieResults;
    @JsonProperty("person_results")
    private List<TmdbPerson> personResults;
    @JsonProperty("tv_results")
    private List<TmdbTvShow> tvResults;

    public List<TmdbMovie> getMovieResults() {
        return movieResults;
    }

    public void setMovieResults(List<TmdbMovie> movieResults) {
        this.movieResults = movieResults;
    }

    public List<TmdbPerson> getPersonResults() {
        return personResults;
    }

    public void setPersonResults(List<TmdbPerson> personResults) {
        this.personResults = personResults;
    }

    public List<TmdbTvShow> getTvResults() {
        return tvResults;
    }

    public void setTvResults(List<TmdbTvShow> tvResults) {
        this.tvResults = tvResults;
    }
}
