/*
 * Converts between DeviceType and its Integer id, loading device types through
 * DeviceTypeRepository in the inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.repository.DeviceTypeRepository;

@Component
public class DeviceTypeIdConverter extends AbstractIdConverter<DeviceType, Integer, DeviceTypeRepository> {
    public DeviceTypeIdConverter(DeviceTypeRepository repository) {
        super(repository);
    }

    /**
     * A null device type gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(DeviceType deviceType) {
        if (deviceType == null) {
            return null;
        }
        return deviceType.getId();
    }
}
