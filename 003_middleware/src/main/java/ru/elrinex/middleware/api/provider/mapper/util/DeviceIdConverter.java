/*
 * Converts between Device and its Integer id, loading devices through DeviceRepository in the
 * inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;

@Component
public class DeviceIdConverter extends AbstractIdConverter<Device, Integer, DeviceRepository> {
    public DeviceIdConverter(DeviceRepository repository) {
        super(repository);
    }

    /**
     * A null device gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(Device device) {
        if (device == null) {
            return null;
        }
        return device.getId();
    }
}
