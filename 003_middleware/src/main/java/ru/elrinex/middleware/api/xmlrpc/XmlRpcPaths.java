/*
 * URL paths of the legacy provider and device XML-RPC endpoints and the logo endpoint. The derived
 * paths are concatenations; for example, PROVIDER_RPC_PHP_PATH is "/providerrpc/api.php".
 */
package ru.elrinex.middleware.api.xmlrpc;

public class XmlRpcPaths {

    public static final String PROVIDER_RPC_PATH = "/providerrpc";
    public static final String PROVIDER_RPC_PHP_PATH = PROVIDER_RPC_PATH + "/api.php";
    public static final String PROVIDER_RPC_PATH_WITH_SLASH = PROVIDER_RPC_PATH + "/";

    public static final String DEVICE_RPC_PATH = "/devicerpc";
    public static final String DEVICE_RPC_PATH_WITH_SLASH = DEVICE_RPC_PATH + "/";
    public static final String DEVICE_RPC_PHP_PATH = DEVICE_RPC_PATH + "/api.php";
    public static final String LEGACY_V2_LOGO_PATH = "/v2/get_logo.php";

}
