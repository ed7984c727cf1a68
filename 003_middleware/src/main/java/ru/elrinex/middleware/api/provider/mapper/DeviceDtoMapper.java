/*
 * Declares the Device to DeviceDto conversion. Camel-case properties go to snake_case fields, and
 * macAddress goes to mac. Device type, account and provider also go to nested "_dto" objects
 * through their mappers, and afterMapping may clear those objects. The reverse direction inherits
 * the renames inverted and reads the account and provider relations from the DTO's plain fields.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritConfiguration;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.model.Device;

@Mapper(config = ProviderApiMapperConfig.class, uses = {DeviceTypeDtoMapper.class, AccountDtoMapper.class, ProviderDtoMapper.class})
public interface DeviceDtoMapper extends AbstractMapper<Device, DeviceDto> {
    @Override
    @Mappings({
            @Mapping(source = "uniqueId", target = "unique_id"),
            @Mapping(source = "lastOnline", target = "last_online"),
            @Mapping(source = "lastFwVer", target = "last_fw_ver"),
            @Mapping(source = "firstOnline", target = "first_online"),
            @Mapping(source = "useNat", target = "use_nat"),
            @Mapping(source = "operationSystem", target = "operation_system"),
            @Mapping(source = "udpxyAddr", target = "udpxy_addr"),
            @Mapping(source = "deviceType", target = "device_type"),
            @Mapping(source = "deviceType", target = "device_type_dto"),
            @Mapping(source = "account", target = "account_dto"),
            @Mapping(source = "provider", target = "provider_dto"),
            @Mapping(source = "macAddress", target = "mac")
    })
    DeviceDto to(Device device);

    // The inverted renames skip the "_dto" targets. The explicit mappings below therefore take the
    // relations from the plain account and provider fields rather than from the nested objects.
    @Override
    @InheritInverseConfiguration
    @Mappings({
            @Mapping(source = "account", target = "account"),
            @Mapping(source = "provider", target = "provider")
    })
    Device from(DeviceDto clientDto);
    // Reuses the configuration resolved for from, since both read a DeviceDto into Device fields.
    @Override
    @InheritConfiguration
    void updateFromDto(DeviceDto clientDto, @MappingTarget Device entity);

}
