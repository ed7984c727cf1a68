/*
 * Gathers the WebSocket endpoint, the application and broker prefixes, and the TVIP command
 * destination as constants.
 */
package ru.elrinex.middleware.api.tvipapi;

public interface WebSocketPaths {

    /** WebSockets */
    // Endpoint
    String WEB_SOCKET_ENDPOINT = "/tms-websocket";
    // Prefix for app
    String TMS_APP_PREFIX = TvipApiPaths.BASE_PATH;

    String TVIP_API_WEB_SOCKET_BROKER_MAPPING = "/ws" + TvipApiPaths.BASE_PATH;
    String TVIP_API_USER_WEB_SOCKET_BROKER_MAPPING = "/user/";

    // Логический префикс для TVIPAPI канала
    String TVIP_API_COMMAND_CHANNEL_PREFIX = "/json/messages.json";

    /**
     * Concatenates to "/ws/tvipapi/json/messages.json".
     */
    String TVIP_API_WEB_SOCKET_DESTINATION = TVIP_API_WEB_SOCKET_BROKER_MAPPING + TVIP_API_COMMAND_CHANNEL_PREFIX;

}
