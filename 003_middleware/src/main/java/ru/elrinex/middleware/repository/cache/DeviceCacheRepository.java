/*
 * Loads devices in two ways: in bulk from the database by the kind of recipient id, and through a
 * read-through cache of per-device DeviceInfo keyed by unique id. On a DeviceInfo miss the device
 * is loaded, wrapped and stored, so later calls for that id are answered from EntityCacheStorage.
 */
package ru.elrinex.middleware.repository.cache;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;
import ru.elrinex.middleware.util.cache.entity.DeviceInfo;

@Component
public class DeviceCacheRepository {

    private static final Logger logger = LogManager.getLogger();
    private final DeviceRepository deviceRepository;

    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;

    public DeviceCacheRepository(DeviceRepository deviceRepository, EntityCacheStorage entityCacheStorage, EntityCacheKeyGenerator entityCacheKeyGenerator) {
        this.deviceRepository = deviceRepository;
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
    }

    /**
     * Chooses the repository query by recipientType, reading the ids as account, device, device
     * type or provider ids. For example, "provider" with [3] returns every device of provider 3.
     * Any other string throws IllegalArgumentException, and a null type throws
     * NullPointerException from the string switch.
     */
    public List<Device> getDevices(String recipientType, List<Integer> ids) {
        List<Device> devices;
        switch (recipientType) {
            case "account": devices = deviceRepository.findAllByAccount_IdIn(ids); break;
            case "device": devices = deviceRepository.findAllByIdIn(ids); break;
            case "device_type": devices = deviceRepository.findAllByDeviceType_IdIn(ids); break;
            case "provider": devices = deviceRepository.findAllByProvider_IdIn(ids); break;
            default: throw new IllegalArgumentException(String.format("Unsupported recipient type: %s", recipientType));
        }
        return devices;
    }

    public DeviceInfo getDeviceInfo(String uniqueId) {
        String deviceInfoKey = entityCacheKeyGenerator.generateDeviceInfoKey(uniqueId);
        DeviceInfo deviceInfo = entityCacheStorage.getDeviceInfo(deviceInfoKey);

        // Only devices that are found get cached. An unknown unique id returns null and goes back
        // to the database on every call.
        if(deviceInfo == null) {
            Device device = deviceRepository.findByUniqueId(uniqueId);
            if (device != null) {
                RemoteDevice remoteDevice = new RemoteDevice(device);
                // Captures the device at load time, including its first and last online times and
                // the getWsConnected flag. Nothing in this class updates the entry afterwards.
                deviceInfo = new DeviceInfo(
                        remoteDevice,
                        device.getFirstOnline(),
                        device.getLastOnline(),
                        device.getWsConnected()
                );
                entityCacheStorage.putDeviceInfo(deviceInfoKey, deviceInfo);
            }
        }

        return deviceInfo;
    }
}
