/*
 * Path constants for the DRM API; ACCESS_INFO_PATH carries the token named by USER_TOKEN_PARAM as
 * a path variable.
 */
package ru.elrinex.middleware.api.drm;

public interface DrmApiPaths {

    String BASE_PATH = "/api/drm";
    String USER_TOKEN_PARAM = "token";
    String SUBSCRIBE_PATH = "/subscribe";
    String UNSUBSCRIBE_PATH = "/unsubscribe";
    String ACCESS_INFO_PATH = "/access_info/{token}";

    String UPDATE_PATH = "/update/";
    String NOTIFY_PATH = "/notify";
}
