/*
 * Base for documents kept in a search index: a uid plus optional index suffixes, which Jackson
 * skips during serialization.
 */
package ru.elrinex.middleware.api.tvipapi.result.search;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;

public class ElasticDocument {

    private String uid;

    @JsonIgnore
    private Collection<String> indexSuffixes;

    public ElasticDocument() {

    }

    /**
     * Accepts any id and stores its toString text, so 42 becomes "42"; a null argument throws a
     * NullPointerException.
     */
    public ElasticDocument(Object uid) {
        this.uid = uid.toString();
    }

    public ElasticDocument(String uid, Collection<String> indexSuffixes) {
        this.uid = uid;
        this.indexSuffixes = indexSuffixes;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns false for both null and empty collections, so callers need no separate null check.
     */
    public boolean hasIndexSuffixes() {
        return indexSuffixes != null && indexSuffixes.size() > 0;
    }

    public Collection<String> getIndexSuffixes() {
        return indexSuffixes;
    }

    public void setIndexSuffixes(Collection<String> indexSuffixes) {
        this.indexSuffixes = indexSuffixes;
    }
}
