package ru.elrinex.middleware.util.cache;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Описывает режим кэширования.
 */
public enum CacheMode {
    /**
     * Данные всегда обновляются в кэше.
     */
    ALWAYS_UPDATE(true),
    /**
     * Используются данные из кэша, если они там есть.
     */
    USE_IF_EXISTS(false);

    static {
        // Runs once, when the enum class is first initialized. Security.addProvider ignores a
        // provider already installed under the same name.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * When true, the cached entry is refreshed even if it already exists.
     */
    private boolean forceUpdate;

    CacheMode(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean forceUpdate() {
        return forceUpdate;
    }

}
