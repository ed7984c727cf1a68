/*
 * Creates, stores and uses per-provider RSA keys to sign provisioning XML. On first use,
 * getPublicKey generates a key pair and stores both encoded keys through FileStorageService. It
 * records their ids on the provider and in the key history. generateSignature and verify later
 * load those keys by id. addSignature appends the Base64 signature between two copies of a fixed
 * comment marker. Every failure is logged and turned into null, false or unsigned output rather
 * than thrown.
 */
package ru.elrinex.middleware.services.provisioning;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.MessageFormat;
import java.util.Base64;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.dto.ProviderKeyHistoryRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

/**
 * Implementation for {@link SignatureService}.
 */
@Service
public class SignatureServiceImpl implements SignatureService {

    /**
     * Logger.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Only key generation asks for this named security provider; KeyFactory and Signature use
     * whatever the platform selects. If this provider is not registered, generateKeys returns
     * null.
     */
    private static final String SECURITY_PROVIDER = "BC";
    private static final String ALGORITHM_KEY = "RSA";
    private static final String ALGORITHM_SIGN = "SHA256WithRSA";
    private static final int ALGORITHM_BITS = 1024;

    /**
     * Signature comment, which will be included in the final signature.
     */
    static final String SIGNATURE_COMMENT = "<!--SIGNATURE:BASE_64_SIGNATURE-->";

    private final ProviderRepository providerRepository;
    private final FileStorageService fileStorageService;
    private final ProviderKeyHistoryRepository providerKeyHistoryRepository;

    /**
     * Main constructor.
     *
     * @param providerRepository          Autowired {@link ProviderRepository}.
     * @param fileStorageService          Autowired {@link FileStorageService}.
     * @param providerKeyHistoryRepository  Autowired {@link ProviderKeyHistoryRepository}.
     */
    @Autowired
    public SignatureServiceImpl(ProviderRepository providerRepository, FileStorageService fileStorageService,
                                ProviderKeyHistoryRepository providerKeyHistoryRepository) {
        this.providerRepository = providerRepository;
        this.fileStorageService = fileStorageService;
        this.providerKeyHistoryRepository = providerKeyHistoryRepository;
    }

    /**
     * {@inheritDoc}
     *
     * @param provider             Provider based on which the provisioning stores.
     * @param provisioningToSign   Provisioning scheme xml.
     * @return Encoded signature, or null if signing failed.
     */
    @Override
    public String generateSignature(Provider provider, String provisioningToSign) {
        String signature = null;
        try {
            KeyFactory kf = KeyFactory.getInstance(ALGORITHM_KEY);
            // Relies on getPublicKey having already stored this provider's keys. Stored private
            // keys are PKCS#8-encoded, which is what this spec decodes.
            byte[] privateKeyData = fileStorageService.get(provider.getPrivateKeyId());
            PrivateKey privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKeyData));

            Signature dsa = Signature.getInstance(ALGORITHM_SIGN);
            dsa.initSign(privateKey);

            // The signature covers exactly the UTF-8 bytes of the XML. The comment lines that
            // addSignature adds are not signed, so a verifier must strip them first.
            dsa.update(provisioningToSign.getBytes("UTF-8"));
            byte[] bytes = dsa.sign();
            signature = Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            // Any failure, from a missing key to an unsupported encoding, is logged and leaves the
            // signature null.
            logger.error("generateSignature", e);
        }
        return signature;
    }

    /**
     * {@inheritDoc}
     *
     * @param provider             Provider based on which the provisioning stores.
     * @param provisioningToSign   Provisioning scheme xml.
     * @return Provisioning scheme with signature string.
     */
    @Override
    public String addSignature(Provider provider, String provisioningToSign) {
        String signature = generateSignature(provider, provisioningToSign);
        if (signature != null) {
            // Example: "<p/>" with signature "QUJD" becomes
            // "<p/><!--SIGNATURE:BASE_64_SIGNATURE-->\nQUJD\n<!--SIGNATURE:BASE_64_SIGNATURE-->".
            // The first marker follows the XML directly, with no newline between them.
            return MessageFormat.format("{0}{1}\n{2}\n{1}", provisioningToSign, SIGNATURE_COMMENT, signature);
        }
        else
            return provisioningToSign;
    }

    /**
     * {@inheritDoc}
     *
     * @param provider Provider based on which the key is searching.
     * @return Found public key.
     */
    @Transactional
    @Override
    public String getPublicKey(Provider provider) {
        // Keys are generated when either id is missing, so a provider holding only one id gets a
        // fresh pair that replaces both.
        if (provider.getPrivateKeyId() == null || provider.getPublicKeyId() == null) {
            KeyPair keyPair = generateKeys();
            if (keyPair != null) {
                // Java encodes RSA private keys as PKCS#8 and public keys as X.509, the formats
                // that generateSignature and verify decode.
                long privateKeyId = fileStorageService.store(keyPair.getPrivate().getEncoded());
                provider.setPrivateKeyId(privateKeyId);
                long publicKeyId = fileStorageService.store(keyPair.getPublic().getEncoded());
                provider.setPublicKeyId(publicKeyId);
                // The entity returned by save is used from here on, so the history row gets the
                // persisted provider's id and key ids.
                provider = providerRepository.save(provider);
                providerKeyHistoryRepository.insert(provider.getId(), provider.getPublicKeyId(), provider.getPrivateKeyId());
            }
        }
        byte[] publicKey = fileStorageService.get(provider.getPublicKeyId());
        // The result is the Base64 form of the X.509-encoded public key, which
        // ProvisioningServiceImpl embeds in the XML.
        return Base64.getEncoder().encodeToString(publicKey);
    }

    /**
     * Verifies the signature of the provisioning.
     *
     * @param provider             Provider based on which the provisioning stores.
     * @param provisioningSigned Provisioning scheme xml.
     * @param signatureBase64    Encoded signature.
     * @return true - signature is valid, else  - false.
     */
    boolean verify(Provider provider, String provisioningSigned, String signatureBase64) {
        // Any exception, including malformed Base64 or an unreadable public key, yields false. So
        // false does not distinguish a mismatched signature from an error.
        try {
            KeyFactory kf = KeyFactory.getInstance(ALGORITHM_KEY);
            byte[] publicKeyData = fileStorageService.get(provider.getPublicKeyId());

            EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyData);
            PublicKey publicKey = kf.generatePublic(publicKeySpec);

            Signature dsa = Signature.getInstance(ALGORITHM_SIGN);
            dsa.initVerify(publicKey);

            // The text must be the XML exactly as signed, without the marker and signature lines
            // that addSignature appended.
            dsa.update(provisioningSigned.getBytes("UTF-8"));

            return dsa.verify(Base64.getDecoder().decode(signatureBase64));
        } catch (Exception e) {
            logger.error("verify", e);
            return false;
        }
    }

    /**
     *  Generates the {@link KeyPair key pair}.
     *
     * @return Generated key pair.
     */
    KeyPair generateKeys() {
        // Stays null when the security provider or algorithm is unavailable, and getPublicKey then
        // stores no keys.
        KeyPair keyPair = null;
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM_KEY, SECURITY_PROVIDER);
            // A fresh SecureRandom seeds each generation, so every call yields a new pair.
            keyPairGenerator.initialize(ALGORITHM_BITS, new SecureRandom());
            keyPair = keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            logger.error("generateKeys", e);
        }
        return keyPair;
    }
}
