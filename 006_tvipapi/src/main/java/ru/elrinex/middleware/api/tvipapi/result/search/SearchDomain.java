/*
 * Search content domains; Jackson writes each one as its lower-case name, so VOD becomes "vod".
 */
package ru.elrinex.middleware.api.tvipapi.result.search;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SearchDomain {
    VOD,
    TV;

    @JsonValue
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
