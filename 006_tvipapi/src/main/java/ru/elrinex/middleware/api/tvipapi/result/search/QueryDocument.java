package ru.elrinex.middleware.api.tvipapi.result.search;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import ru.elrinex.middleware.api.tvipapi.json.JsonViews;
import ru.elrinex.middleware.api.tvipapi.json.UnixTimestampDeserializer;
import ru.elrinex.middleware.api.tvipapi.json.UnixTimestampSerializer;

/**
 * One stored search query of an account, kept in the search history index under the id of its
 * database row.
 */
public class QueryDocument extends ElasticDocument {

    @JsonIgnore
    private Integer id;
    @JsonView(JsonViews.ElasticSearch.class)
    private String value;
    @JsonView(JsonViews.ElasticSearch.class)
    private Integer accountId;
    @JsonView(JsonViews.ElasticSearch.class)
    @JsonSerialize(using = UnixTimestampSerializer.class)
    @JsonDeserialize(using = UnixTimestampDeserializer.class)
    private Date updated;

    /**
     * The index document id is the id of the stored query.
     */
    @Override
    public String getUid() {
        return String.valueOf(id);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
}
