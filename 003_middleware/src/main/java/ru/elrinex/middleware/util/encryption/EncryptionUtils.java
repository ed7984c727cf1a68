package ru.elrinex.middleware.util.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with the key and initialisation vector the caller passes, both taken
 * as UTF-8 text (16, 24 or 32 bytes of key, 16 bytes of vector).
 */
public final class EncryptionUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM = "AES";

    private EncryptionUtils() {
    }

    public static byte[] encrypt(String text, String key, String vector) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        if (key == null || vector == null) {
            throw new IllegalArgumentException("AES needs a key and a vector");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM),
                    new IvParameterSpec(vector.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES failed: " + e.getMessage(), e);
        }
    }
}
