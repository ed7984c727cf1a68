/*
 * Declares the MapStruct mapping for DeviceType, renaming deviceType to device_type. from inherits
 * the reverse of that rename, and updateFromDto inherits the configuration of from, which has the
 * same source and target types.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.DeviceTypeDto;
import ru.elrinex.middleware.model.DeviceType;

@Component
@Mapper(config = ProviderApiMapperConfig.class)
public interface DeviceTypeDtoMapper extends AbstractMapper<DeviceType, DeviceTypeDto>{

    @Override
    @Mapping(source = "deviceType",target = "device_type")
    DeviceTypeDto to(DeviceType deviceType);

    @Override
    @InheritInverseConfiguration
    DeviceType from(DeviceTypeDto deviceTypeDto);

    @Override
    @InheritConfiguration
    void updateFromDto(DeviceTypeDto deviceTypeDto, @MappingTarget DeviceType deviceType);
}
