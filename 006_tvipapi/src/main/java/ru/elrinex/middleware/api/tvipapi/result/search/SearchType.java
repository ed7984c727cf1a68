/*
 * Kinds of searchable item, from series, seasons and episodes to EPG items, channels and movies.
 */
package ru.elrinex.middleware.api.tvipapi.result.search;

public enum SearchType {
    SERIES,
    SEASON,
    EPISODE,
    EPG_ITEM,
    CHANNEL,
    MOVIE
}
