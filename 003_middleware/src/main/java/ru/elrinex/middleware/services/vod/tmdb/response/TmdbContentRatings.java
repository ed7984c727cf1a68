package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Age ratings of a TV show, one per country. Other keys of the TMDB JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbContentRatings {
    private List<TmdbRatingResults> results;

    public List<TmdbRatingResults> getResults() {
        return results;
    }

    public void setResults(List<TmdbRatingResults> results) {
        this.results = results;
    }
}
