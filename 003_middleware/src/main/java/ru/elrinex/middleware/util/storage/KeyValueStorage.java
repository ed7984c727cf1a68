package ru.elrinex.middleware.util.storage;

import java.io.Serializable;

/**
 * Простое key-value хранилище для сохранения любых сериализуемых объектов.
 */
public interface KeyValueStorage {
    <T extends Serializable> T get(String key);
    <T extends Serializable> void set(String key, T value);
}
