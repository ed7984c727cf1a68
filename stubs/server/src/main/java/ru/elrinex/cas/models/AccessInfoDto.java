// Stand-in for the maker's CAS library.
package ru.elrinex.cas.models;

/**
 * The access of a user to one content, as the key server reads it.
 */
public class AccessInfoDto {

    public String contentId;
    /**
     * Milliseconds since the epoch; null when open.
     */
    public Long startDate;
    public Long endDate;
}
