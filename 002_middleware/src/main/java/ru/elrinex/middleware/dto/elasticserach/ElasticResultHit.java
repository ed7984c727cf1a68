package ru.elrinex.middleware.dto.elasticserach;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One document as Elasticsearch returns it, in a search hit or from a get by id. The score is 0
 * when Elasticsearch gives none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElasticResultHit<T> {

    @JsonProperty("_score")
    private double score;
    @JsonProperty("_source")
    private T source;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }
}
