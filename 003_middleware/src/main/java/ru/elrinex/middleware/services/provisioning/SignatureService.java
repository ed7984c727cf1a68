package ru.elrinex.middleware.services.provisioning;

import ru.elrinex.middleware.model.Provider;

/**
 * Interface for managing provisioning scheme signature.
 */
public interface SignatureService {

    /**
     * Get a public key for specified provider.
     *
     * @param provider Provider based on which the key is searching.
     * @return Public key from provider.
     */
    String getPublicKey(Provider provider);

    /**
     * Generates a Base64-encoded signature of the provisioning scheme xml.
     *
     * @param provider             Provider based on which the provisioning stores.
     * @param provisioningToSign   Provisioning scheme xml.
     * @return Encoded signature.
     */
    String generateSignature(Provider provider, String provisioningToSign);

    /**
     * Adds signature to provisioning scheme string. Signature looks like:
     * <p>
     *  provisioning scheme
     *  signature comment
     *  encoded signature
     *  signature comment
     *
     * @param provider             Provider based on which the provisioning stores.
     * @param provisioningToSign   Provisioning scheme xml.
     * @return Provisioning scheme with signature string.
     */
    String addSignature(Provider provider, String provisioningToSign);
}
