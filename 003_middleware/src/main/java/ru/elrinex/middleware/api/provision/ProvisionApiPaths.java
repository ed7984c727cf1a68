/*
 * Path constants for provisioning; combined, they form /prov/tvip_provision.xml.
 */
package ru.elrinex.middleware.api.provision;

@SuppressWarnings("WeakerAccess")
public interface ProvisionApiPaths {
    // Base path
    String BASE_PATH = "/prov";

    // Paths
    String GET_PROVISION = "/tvip_provision.xml";
}
