package ru.elrinex.middleware.api.tvipapi.result.search;

import javax.validation.constraints.NotNull;

/**
 * A search the device reports as successful: the query typed and the name of the item chosen.
 */
public class SearchResult {

    @NotNull
    private String query;
    @NotNull
    private String name;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
