/*
 * Holds the string constants from which TMDB request URLs are built: scheme, host and API version,
 * method path names, query parameter names, and printf-style formats that TmdbRequestUrlFactory
 * fills with String.format. Interface fields are implicitly public static final.
 */
package ru.elrinex.middleware.services.vod.tmdb;

import org.apache.commons.lang3.StringUtils;

/**
 * интерфейс констант для формирования url http запросов к themoviedb.org
 */
public interface TmbdParams {

    /**
     * TmdbRequestUrlFactory cuts the prefix PROTOCOL_NAME + "://" + ENDPOINT off each formatted
     * URL by its length, so every format here must begin with exactly that prefix.
     */
    final String PROTOCOL_NAME = "https";
    String ENDPOINT = "api.themoviedb.org";
    String API_VERSION = "3";

    /*   Различные методы для запроса информации к themoviedb.org   */

    final String FIND_METHOD_NAME = "find";
    final String MOVIE_METHOD_NAME = "movie";
    final String CREDITS_METHOD_NAME = "credits";
    final String CONTENT_RATINGS_METHOD_NAME = "content_ratings";
    final String PERSON_METHOD_NAME = "person";
    final String TV_METHOD_NAME = "tv";
    final String CONFIGURATION_METHOD_NAME = "configuration";

    /*   Параметры запроса   */
    final String API_KEY_PARAM_NAME = "api_key";
    final String LANGUAGE_PARAM_NAME = "language";
    final String EXTERNAL_SOURCE_PARAM_NAME = "external_source";
    final String APPEND_TO_RESPONSE_PARAM_NAME = "append_to_response";

    /*   url format для поиска информации о сущностях themoviedb.org   */

    final String FIND_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + FIND_METHOD_NAME + "/%s?" + API_KEY_PARAM_NAME + "=%s&"
            + LANGUAGE_PARAM_NAME + "=%s&" + EXTERNAL_SOURCE_PARAM_NAME + "=%s";

    final String PERSON_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + PERSON_METHOD_NAME + "/%s?" + API_KEY_PARAM_NAME + "=%s&"
            + LANGUAGE_PARAM_NAME + "=%s&" + APPEND_TO_RESPONSE_PARAM_NAME + "=%s";

    /**
     * When the factory passes a null appendToResponse, String.format prints the literal text null
     * in this last slot.
     */
    final String MOVIES_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + MOVIE_METHOD_NAME + "/%s?" + API_KEY_PARAM_NAME + "=%s&"
            + LANGUAGE_PARAM_NAME + "=%s&" + APPEND_TO_RESPONSE_PARAM_NAME + "=%s";

    /**
     * Takes two arguments, the movie id and then the key, and ends with a trailing '&'.
     */
    final String MOVIE_CREDITS_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + MOVIE_METHOD_NAME + "/%s/" + CREDITS_METHOD_NAME + "?" + API_KEY_PARAM_NAME + "=%s&";

    final String TV_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + TV_METHOD_NAME + "/%s?" + API_KEY_PARAM_NAME + "=%s&"
            + LANGUAGE_PARAM_NAME + "=%s&" + APPEND_TO_RESPONSE_PARAM_NAME + "=%s";

    final String TV_CREDITS_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + TV_METHOD_NAME + "/%s/" + CREDITS_METHOD_NAME + "?" + API_KEY_PARAM_NAME + "=%s&";

    final String CONTENT_RATINGS_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + TV_METHOD_NAME + "/%s/" + CONTENT_RATINGS_METHOD_NAME + "?" + API_KEY_PARAM_NAME + "=%s&";

    /**
     * Takes only one argument, and that %s is the API key rather than an id.
     */
    final String CONFIGURATION_REQUEST_FORMAT = PROTOCOL_NAME + ":/" + StringUtils.wrap(ENDPOINT, '/') + API_VERSION +
            "/" + CONFIGURATION_METHOD_NAME + "?" + API_KEY_PARAM_NAME + "=%s&";
}
