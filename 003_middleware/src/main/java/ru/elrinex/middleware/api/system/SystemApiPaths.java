/*
 * Path constants for the system API: the base path and the updates.json endpoint.
 */
package ru.elrinex.middleware.api.system;

public interface SystemApiPaths {
    String BASE_PATH = "/api/system";
    String SYSTEM_PATH = "/updates.json";
}
