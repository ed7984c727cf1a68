/*
 * Holds a single public key string that cannot be changed after construction; its getter writes
 * the key as a public_key element.
 */
package ru.elrinex.middleware.services.provisioning.schema;

import javax.xml.bind.annotation.XmlElement;

/**
 * Контейнер с открытым ключом.
 */
public class SecureProvision {
    private final String publicKey;

    public SecureProvision(final String publicKey) {
        this.publicKey = publicKey;
    }

    @XmlElement(name = "public_key")
    public String getPublicKey() {
        return this.publicKey;
    }
}
