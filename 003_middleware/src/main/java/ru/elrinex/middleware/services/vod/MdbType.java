/*
 * Pairs each external movie-database kind with the token that TMDB request URLs carry for it.
 */
package ru.elrinex.middleware.services.vod;

public enum MdbType {
    
    TMDB("tmdb"),
    IMDB("imdb_id");
    
    
    MdbType(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    private String token;

}
