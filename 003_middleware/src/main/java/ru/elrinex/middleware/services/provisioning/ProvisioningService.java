package ru.elrinex.middleware.services.provisioning;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;

/**
 * Service for provisioning operations.
 */
public interface ProvisioningService {

    /**
     * Determines the provisioning scheme relevant for the requested device and generates the provisioning from it.
     *
     * @param device  Requested device.
     * @param rootUrl Root TVIP server url.
     * @return Generated provisioning.
     */
    String generateProvisioning(Device device, String rootUrl);

    /**
     * Generates the provisioning from the provider's provisioning scheme.
     *
     * @param provider Provider for which the final provisioning must be generated.
     * @param rootUrl  Root TVIP server url, which will be included in provisioning.
     * @return String representation of generated provisioning.
     */
    String generateProvisioning(Provider provider, String rootUrl);

}
