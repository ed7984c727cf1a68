package ru.elrinex.middleware.api.tvipapi.result.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.json.JsonViews;

/**
 * Found items for a query, with the earlier queries of the account offered as guesses.
 */
public class SearchResponse {

    @JsonView(JsonViews.Response.class)
    private String query;
    @JsonView(JsonViews.Response.class)
    private int limit;
    @JsonView(JsonViews.Response.class)
    private int offset;
    @JsonView(JsonViews.Response.class)
    private List<SearchDomain> domains;
    @JsonView(JsonViews.Response.class)
    @JsonProperty(value = "guess_list")
    private List<String> guessList = new ArrayList<>();
    @JsonView(JsonViews.Response.class)
    private List<SearchContent> items = new ArrayList<>();

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<SearchDomain> getDomains() {
        return domains;
    }

    public void setDomains(List<SearchDomain> domains) {
        this.domains = domains;
    }

    public List<String> getGuessList() {
        return guessList;
    }

    public void setGuessList(List<String> guessList) {
        this.guessList = guessList;
    }

    public List<SearchContent> getItems() {
        return items;
    }

    public void setItems(List<SearchContent> items) {
        this.items = items;
    }
}
