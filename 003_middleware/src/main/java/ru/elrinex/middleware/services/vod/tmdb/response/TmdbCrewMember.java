package ru.elrinex.middleware.services.vod.tmdb.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A person of the crew in TMDB credits, with the job done. Other keys of the TMDB JSON are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmdbCrewMember {
    private Integer id;
    private String job;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
