/*
 * Holds two empty nested classes whose only content is their type, usable as Jackson view markers.
 */
package ru.elrinex.middleware.api.tvipapi.json;

public class JsonViews {
    public static class ElasticSearch { }

    public static class Response { }
}
