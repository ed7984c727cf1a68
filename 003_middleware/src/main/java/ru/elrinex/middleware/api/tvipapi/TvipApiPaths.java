/*
 * Holds the base URL path that the TVIP docs selector and the WebSocket paths build on.
 */
package ru.elrinex.middleware.api.tvipapi;

public interface TvipApiPaths {

    String BASE_PATH = "/tvipapi";

}
