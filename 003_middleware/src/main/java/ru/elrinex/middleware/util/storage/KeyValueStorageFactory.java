package ru.elrinex.middleware.util.storage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

import ru.elrinex.middleware.repository.KeyValueItemRepository;

@Component
public class KeyValueStorageFactory {
    private final KeyValueItemRepository keyValueItemRepository;
    private Map<String, KeyValueStorage> storageMap = new ConcurrentHashMap<>();

    public KeyValueStorageFactory(KeyValueItemRepository keyValueItemRepository) {
        this.keyValueItemRepository = keyValueItemRepository;
    }

    /**
     * Возвращает хранилище {@link KeyValueStorage}, куда можно сохранять любые сериализуемые объекты.
     *
     * @param moduleName имя модуля, в рамках которого будет производиться сохранение объекта.
     * @return хранилище.
     */
    public KeyValueStorage getForModule(String moduleName) {
        Assert.notNull(moduleName, "Module name can't be null");
        // One storage is cached per module, so repeated calls return the same instance. A null
        // name fails with IllegalArgumentException.
        return storageMap.computeIfAbsent(moduleName, k -> new KeyValueStorageImpl(keyValueItemRepository, moduleName));
    }
}
