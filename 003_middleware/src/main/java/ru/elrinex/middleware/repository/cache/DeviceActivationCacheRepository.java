/*
 * Keeps two cache mappings used during device activation: one from an activation token to its
 * ActivationDeviceInfo, and one from a device unique id to its activation token. Each method turns
 * its argument into a storage key with EntityCacheKeyGenerator, then gets, puts or removes through
 * EntityCacheStorage. Both mappings therefore live only in that shared storage.
 */
package ru.elrinex.middleware.repository.cache;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;

@Component
public class DeviceActivationCacheRepository {

    private static final Logger logger = LogManager.getLogger();

    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    @Autowired
    public DeviceActivationCacheRepository(EntityCacheStorage entityCacheStorage, EntityCacheKeyGenerator entityCacheKeyGenerator) {
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
    }

    /**
     * There is no fallback load here, so a miss is answered by the storage alone.
     */
    public ActivationDeviceInfo getActivationDeviceInfo(String activationToken) {
        String deviceActivationTokenKey = entityCacheKeyGenerator.generateActivationDeviceInfoKey(activationToken);
        return entityCacheStorage.getActivationDeviceInfo(deviceActivationTokenKey);
    }

    /**
     * Writes only the token-to-info entry. The device-to-token entry is kept separately by
     * addActivationToken, and nothing here adds or removes the two together.
     */
    public void addActivationDeviceInfo(String activationToken, ActivationDeviceInfo activationDeviceInfo) {
        String activateTokenKey = entityCacheKeyGenerator.generateActivationDeviceInfoKey(activationToken);
        entityCacheStorage.putActivationDeviceInfo(activateTokenKey, activationDeviceInfo);
    }

    public void removeActivationDeviceInfo(String activationToken) {
        String activationTokenKey = entityCacheKeyGenerator.generateActivationDeviceInfoKey(activationToken);
        entityCacheStorage.removeActivationDeviceInfo(activationTokenKey);
    }

    /**
     * Reverse lookup by device unique id, keyed through generateActivationTokenKey rather than the
     * info key used above.
     */
    public String getActivationToken(String deviceUniqueId) {
        String deviceUniqueIdKey = entityCacheKeyGenerator.generateActivationTokenKey(deviceUniqueId);
        return entityCacheStorage.getActivationToken(deviceUniqueIdKey);
    }

    public void addActivationToken(String deviceUniqueId, String activationToken) {
        String deviceUniqueIdKey = entityCacheKeyGenerator.generateActivationTokenKey(deviceUniqueId);
        entityCacheStorage.putActivationToken(deviceUniqueIdKey, activationToken);
    }

    public void removeActivationToken(String deviceUniqueId) {
        String deviceUniqueIdKey = entityCacheKeyGenerator.generateActivationTokenKey(deviceUniqueId);
        entityCacheStorage.removeActivationToken(deviceUniqueIdKey);
    }
}
