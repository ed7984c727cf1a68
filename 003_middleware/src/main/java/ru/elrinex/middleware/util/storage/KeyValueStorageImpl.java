/*
 * Stores serializable values as bytes through a repository, with each row keyed by this instance's
 * module plus a key, so one repository serves many separate namespaces. get reads and
 * deserializes, set serializes and inserts or updates, and a null value deletes the row.
 */
package ru.elrinex.middleware.util.storage;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.SerializationUtils;

import ru.elrinex.middleware.model.util.KeyValueItem;
import ru.elrinex.middleware.repository.KeyValueItemRepository;

class KeyValueStorageImpl implements KeyValueStorage {
    private static final Logger logger = LogManager.getLogger();
    private KeyValueItemRepository keyValueItemRepository;
    private String module;

    public KeyValueStorageImpl(KeyValueItemRepository keyValueItemRepository, String module) {
        this.keyValueItemRepository = keyValueItemRepository;
        this.module = module;
    }

    @Override
    public <T extends Serializable> T get(String key) {
        KeyValueItem item = keyValueItemRepository.findByModuleAndKey(module, key);
        if (item == null || item.getValue() == null)
            return null;

        Object obj;
        try {
            obj = SerializationUtils.deserialize(item.getValue());
        } catch (IllegalArgumentException | IllegalStateException e) {
            // An unreadable stored value is deleted through set(key, null), so the next get finds
            // no row and returns null without logging again.
            logger.error("Failed to deserialize " + module + "::" + key + ". Key will be erased. Error: " + e.getMessage());
            set(key, null);
            return null;
        }

        if (obj == null)
            return null;

        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller uses the result, not here.
        return (T) obj;
    }

    @Override
    public <T extends Serializable> void set(String key, T value) {
        KeyValueItem item = keyValueItemRepository.findByModuleAndKey(module, key);

        // Null means delete; if no row exists this does nothing.
        if (value == null) {
            if (item != null)
                keyValueItemRepository.delete(item);
            return;
        }

        // A new item gets module and key once; an existing item keeps them and only its bytes are
        // replaced.
        if (item == null) {
            item = new KeyValueItem();
            item.setKey(key);
            item.setModule(module);
        }
        item.setValue(SerializationUtils.serialize(value));
        keyValueItemRepository.save(item);
    }
}
