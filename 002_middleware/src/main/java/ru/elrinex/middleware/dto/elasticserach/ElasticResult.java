package ru.elrinex.middleware.dto.elasticserach;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of an Elasticsearch search response; only the hits are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElasticResult<T> {

    private ElasticHits<T> hits;

    public ElasticHits<T> getHits() {
        return hits;
    }

    public void setHits(ElasticHits<T> hits) {
        this.hits = hits;
    }
}
