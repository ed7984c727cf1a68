/*
 * Orientation codes for search items, written to JSON as their bare constant names.
 */
package ru.elrinex.middleware.api.tvipapi.result.search;

public enum SearchOrientation {
    V,
    H,
    S
}
