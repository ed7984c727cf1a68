/*
 * Copies the two DeviceType fields, deviceType and id, between entity and DTO; only the to path
 * runs the afterMapping hook.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.DeviceTypeDto;
import ru.elrinex.middleware.model.DeviceType;

@Component
public class DeviceTypeDtoMapperImpl implements DeviceTypeDtoMapper {
    public DeviceTypeDtoMapperImpl() {
    }

    @Override
    public DeviceTypeDto to(DeviceType deviceType) {
        if (deviceType == null) {
            return null;
        } else {
            DeviceTypeDto deviceTypeDto = new DeviceTypeDto();
            deviceTypeDto.device_type = deviceType.getDeviceType();
            deviceTypeDto.id = deviceType.getId();
            this.afterMapping(deviceType, deviceTypeDto);
            return deviceTypeDto;
        }
    }

    @Override
    public DeviceType from(DeviceTypeDto deviceTypeDto) {
        // Returns null for a null DTO rather than an empty DeviceType.
        if (deviceTypeDto == null) {
            return null;
        } else {
            DeviceType deviceType = new DeviceType();
            deviceType.setDeviceType(deviceTypeDto.device_type);
            deviceType.setId(deviceTypeDto.id);
            return deviceType;
        }
    }

    @Override
    public void updateFromDto(DeviceTypeDto deviceTypeDto, DeviceType deviceType) {
        // A null DTO leaves deviceType unchanged; otherwise both fields are overwritten, nulls
        // included.
        if (deviceTypeDto != null) {
            deviceType.setDeviceType(deviceTypeDto.device_type);
            deviceType.setId(deviceTypeDto.id);
        }
    }
}
