/*
 * Generic wrapper holding a list of typed result hits behind one getter and setter.
 */
package ru.elrinex.middleware.dto.elasticserach;

import java.util.List;

public class ElasticHits<T> {

    private List<ElasticResultHit<T>> hits;

    public List<ElasticResultHit<T>> getHits() {
        return hits;
    }

    public void setHits(List<ElasticResultHit<T>> hits) {
        this.hits = hits;
    }
}
