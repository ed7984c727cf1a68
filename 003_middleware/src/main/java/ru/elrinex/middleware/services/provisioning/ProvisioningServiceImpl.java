/*
 * Turns a provisioning scheme into the XML text served for a device or provider, optionally
 * signed. For a device, the scheme is picked by precedence: the device's own scheme, then its
 * account's, then its device type's, then its provider's. Each is taken only if it belongs to the
 * device's provider. The chosen scheme is normally re-read from the repository, wrapped in a
 * ProvisioningSchemeAdapter with the root URL, and serialized by XmlProcessor. When signing is
 * enabled in configuration, the XML also carries the provider's public key and gets a signature
 * appended by SignatureService.
 */
package ru.elrinex.middleware.services.provisioning;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.repository.provisioning.ProvisioningSchemeRepository;
import ru.elrinex.middleware.services.provisioning.schema.ProvisioningSchemeAdapter;
import ru.elrinex.middleware.services.provisioning.schema.SecureProvision;
import ru.elrinex.middleware.util.XmlProcessor;

/**
 * Service for provisioning operations. Implements {@link ProvisioningService}.
 */
@Service
public class ProvisioningServiceImpl implements ProvisioningService {

    private final ConfigurationService configurationService;
    private final SignatureService signatureService;
    private final XmlProcessor xmlProcessor;
    private final ProvisioningSchemeRepository provisioningSchemeRepository;

    /**
     * Main constructor.
     *
     * @param configurationService           Autowired {@link ConfigurationService}.
     * @param signatureService               Autowired {@link SignatureService}.
     * @param xmlProcessor                   Autowired {@link XmlProcessor}.
     * @param provisioningSchemeRepository   Autowired {@link ProvisioningSchemeRepository}.
     */
    @Autowired
    public ProvisioningServiceImpl(ConfigurationService configurationService,
                                   SignatureService signatureService,
                                   XmlProcessor xmlProcessor,
                                   ProvisioningSchemeRepository provisioningSchemeRepository) {
        this.configurationService = configurationService;
        this.signatureService = signatureService;
        this.xmlProcessor = xmlProcessor;
        this.provisioningSchemeRepository = provisioningSchemeRepository;
    }

    /**
     * {@inheritDoc}
     *
     * @param device  Requested device.
     * @param rootUrl Root TVIP server url.
     * @return String representation of generated provisioning.
     */
    @Override
    public String generateProvisioning(Device device, String rootUrl) {
        // The public overload always refreshes, so callers get the scheme as currently stored
        // rather than the copy held in the device's object graph.
        return generateProvisioning(device, rootUrl, true);
    }

    /**
     * Generates the provisioning from the first scheme that belongs to the device's provider, checking the
     * device, its account, its device type and the provider in that order.
     *
     * @param device           Requested device.
     * @param rootUrl          Root TVIP server url.
     * @param refreshRequired  If true, provisioning scheme will be reloaded from the repository.
     * @return String representation of generated provisioning.
     */
    public String generateProvisioning(Device device, String rootUrl, boolean refreshRequired) {
        // The device must have a provider. Every path calls equals or getProvisioningScheme on it,
        // so a null provider raises NullPointerException.
        ProvisioningScheme deviceProvisioningScheme = device.getProvisioningScheme();
        Provider deviceProvider = device.getProvider();
        // A scheme attached to the device but owned by another provider is ignored, and the search
        // falls through to the next level.
        if (deviceProvisioningScheme != null && deviceProvider.equals(deviceProvisioningScheme.getProvider())) {
            return createProvisioning(deviceProvisioningScheme, rootUrl, deviceProvider, refreshRequired);
        }

        // Account and device type are optional; a missing one just skips that level.
        Account account = device.getAccount();
        if (account != null) {
            ProvisioningScheme accountProvisioningScheme = account.getProvisioningScheme();
            if (accountProvisioningScheme != null && deviceProvider.equals(accountProvisioningScheme.getProvider())) {
                return createProvisioning(accountProvisioningScheme, rootUrl, deviceProvider, refreshRequired);
            }
        }

        DeviceType deviceType = device.getDeviceType();
        if (deviceType != null) {
            ProvisioningScheme deviceTypeProvisioningScheme = deviceType.getProvisioningScheme();
            if (deviceTypeProvisioningScheme != null && deviceProvider.equals(deviceTypeProvisioningScheme.getProvider())) {
                return createProvisioning(deviceTypeProvisioningScheme, rootUrl, deviceProvider, refreshRequired);
            }
        }

        // The provider's own scheme must also name that provider as owner, or nothing is produced.
        ProvisioningScheme providerProvisioningScheme = deviceProvider.getProvisioningScheme();
        if (providerProvisioningScheme != null && deviceProvider.equals(providerProvisioningScheme.getProvider())) {
            return createProvisioning(providerProvisioningScheme, rootUrl, deviceProvider, refreshRequired);
        }

        // Null means no level offered a scheme owned by the device's provider. For example, the
        // device and account schemes belong to another provider and there is no type or provider
        // scheme.
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @param provider Provider for which the final provisioning will be generated.
     * @param rootUrl  Root TVIP server url, which will be included in provisioning.
     * @return String representation of generated provisioning.
     */
    @Override
    public String generateProvisioning(Provider provider, String rootUrl) {
        return generateProvisioning(provider, rootUrl, true);
    }

    /**
     * Generates the provisioning from the provider's provisioning scheme.
     *
     * @param provider          Provider for which the final provisioning will be generated.
     * @param rootUrl           Root TVIP server url, which will be included in provisioning.
     * @param refreshRequired   If true, provisioning scheme will be reloaded from the repository.
     * @return String representation of generated provisioning.
     */
    public String generateProvisioning(Provider provider, String rootUrl, boolean refreshRequired) {
        // Unlike the device path, the provider's scheme is used without checking that it belongs
        // to this provider. A missing scheme yields null.
        ProvisioningScheme provisioningScheme = provider.getProvisioningScheme();
        if (provisioningScheme == null)
            return null;
        return createProvisioning(provisioningScheme, rootUrl, provider, refreshRequired);
    }

    /**
     * Creates provisioning object to generate a {@link String}.
     *
     * @param provisioningScheme  Scheme, used to build provisioning.
     * @param rootUrl             Root TVIP server URL.
     * @param provider            Requested provider.
     * @param refreshRequired     If true, provisioning scheme will be reloaded from the repository.
     * @return String representation of generated provisioning.
     */
    private String createProvisioning(ProvisioningScheme provisioningScheme, String rootUrl, Provider provider,
                                      boolean refreshRequired) {
        Optional<ProvisioningScheme> actualProvisioningScheme;
        // If the stored scheme has been deleted, findById returns an empty Optional and the get
        // call below throws NoSuchElementException.
        if (refreshRequired) {
            // reload the scheme from the repository
            actualProvisioningScheme = provisioningSchemeRepository.findById(provisioningScheme.getId());
        } else {
            // Without a refresh, the given instance is used as is, including any unsaved state it
            // carries.
            actualProvisioningScheme = Optional.of(provisioningScheme);
        }

        // The root URL is handed to the adapter so that it ends up inside the serialized XML.
        ProvisioningSchemeAdapter provisioningSchemeAdapter = new ProvisioningSchemeAdapter(
                actualProvisioningScheme.get(), rootUrl);

        // Signing is decided per call from configuration, so toggling it changes the output on the
        // next request.
        if (configurationService.isProvisioningSignatureEnabled()) {
            // The public key is set before serialization so it becomes part of the signed XML.
            // getPublicKey may also create and store the provider's key pair, which the signing
            // step below then reads, so this call must come first.
            provisioningSchemeAdapter.setSecureProvision(new SecureProvision(signatureService.getPublicKey(provider)));
            String xml = xmlProcessor.objectToXML(provisioningSchemeAdapter, ProvisioningSchemeAdapter.class);
            // If signing fails, addSignature returns the XML unchanged, so the caller can receive
            // unsigned output even with signing enabled.
            return signatureService.addSignature(provider, xml);
        } else {
            return xmlProcessor.objectToXML(provisioningSchemeAdapter, ProvisioningSchemeAdapter.class);
        }
    }
}
