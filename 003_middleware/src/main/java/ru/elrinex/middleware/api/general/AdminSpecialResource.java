/*
 * Declares, as constants, the URL paths of the admin reindex and index-cleanup endpoints.
 */
package ru.elrinex.middleware.api.general;

public interface AdminSpecialResource {

    String REEXPORT_PATH = "/reexport";
    String REEXPORT_QUERY_PATH = "/reexport/query";
    String ELASTIC_CLEANUP = "/elastic/cleanup";

}
