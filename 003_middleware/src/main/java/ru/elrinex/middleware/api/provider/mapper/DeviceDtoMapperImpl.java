/*
 * Converts between the Device entity and the DeviceDto of the provider API in three ways: entity
 * to DTO, DTO to a new entity, and DTO onto an existing entity. The to method fills each related
 * object twice. Account, provider and device type appear once as a nested DTO built by their own
 * mappers, and once as an id produced by the matching IdConverter. Dates become strings through
 * DateMapper. The reverse paths read only the id fields and resolve them back to entities through
 * the same converters, so the nested *_dto fields of an incoming DTO are ignored. Collaborators
 * are injected into fields, so they are set only after construction.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.AccountIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceTypeIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.ProviderIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.model.Device;

@Component
public class DeviceDtoMapperImpl  implements DeviceDtoMapper {

    /**
     * Field injection leaves these collaborators null until Spring populates the bean, so the
     * mapping methods can only run on a Spring-managed instance, not on one built with new.
     */
    @Autowired
    private DeviceTypeDtoMapper deviceTypeDtoMapper;
    @Autowired
    private AccountDtoMapper accountDtoMapper;
    @Autowired
    private ProviderDtoMapper providerDtoMapper;
    @Autowired
    private AccountIdConverter accountIdConverter;
    @Autowired
    private DeviceTypeIdConverter deviceTypeIdConverter;
    @Autowired
    private ProviderIdConverter providerIdConverter;
    @Autowired
    private DateMapper dateMapper;

    public DeviceDtoMapperImpl() {
    }

    @Override
    public DeviceDto to(Device device) {
        // A null device yields null rather than an empty DTO, so optional relations stay null
        // after mapping.
        if (device == null) {
            return null;
        } else {
            DeviceDto deviceDto = new DeviceDto();
            deviceDto.unique_id = device.getUniqueId();
            deviceDto.operation_system = device.getOperationSystem();
            deviceDto.first_online = this.dateMapper.convertToString(device.getFirstOnline());
            // Account, provider and device type each appear twice in the DTO: here as nested DTOs,
            // and further down as ids from the IdConverters.
            deviceDto.account_dto = this.accountDtoMapper.to(device.getAccount());
            deviceDto.device_type = this.deviceTypeIdConverter.toId(device.getDeviceType());
            deviceDto.last_online = this.dateMapper.convertToString(device.getLastOnline());
            deviceDto.mac = device.getMacAddress();
            deviceDto.udpxy_addr = device.getUdpxyAddr();
            deviceDto.last_fw_ver = device.getLastFwVer();
            deviceDto.use_nat = device.getUseNat();
            deviceDto.provider_dto = this.providerDtoMapper.to(device.getProvider());
            deviceDto.device_type_dto = this.deviceTypeDtoMapper.to(device.getDeviceType());
            deviceDto.id = device.getId();
            deviceDto.ipaddr = device.getIpaddr();
            deviceDto.provider = this.providerIdConverter.toId(device.getProvider());
            deviceDto.account = this.accountIdConverter.toId(device.getAccount());
            // The afterMapping hook runs last, so it sees every field already set.
            this.afterMapping(device, deviceDto);
            return deviceDto;
        }
    }

    @Override
    public Device from(DeviceDto deviceDto) {
        if (deviceDto == null) {
            return null;
        } else {
            // Only the id fields device_type, provider and account are read here; account_dto,
            // provider_dto and device_type_dto are not used.
            Device device = new Device();
            device.setDeviceType(this.deviceTypeIdConverter.fromId(deviceDto.device_type));
            device.setUdpxyAddr(deviceDto.udpxy_addr);
            device.setUseNat(deviceDto.use_nat);
            device.setFirstOnline(this.dateMapper.convertToDate(deviceDto.first_online));
            device.setMacAddress(deviceDto.mac);
            device.setProvider(this.providerIdConverter.fromId(deviceDto.provider));
            device.setLastOnline(this.dateMapper.convertToDate(deviceDto.last_online));
            device.setOperationSystem(deviceDto.operation_system);
            device.setLastFwVer(deviceDto.last_fw_ver);
            device.setUniqueId(deviceDto.unique_id);
            device.setAccount(this.accountIdConverter.fromId(deviceDto.account));
            device.setId(deviceDto.id);
            device.setIpaddr(deviceDto.ipaddr);
            return device;
        }
    }

    @Override
    public void updateFromDto(DeviceDto deviceDto, Device device) {
        if (deviceDto != null) {
            device.setDeviceType(this.deviceTypeIdConverter.fromId(deviceDto.device_type));
            device.setUdpxyAddr(deviceDto.udpxy_addr);
            device.setUseNat(deviceDto.use_nat);
            device.setFirstOnline(this.dateMapper.convertToDate(deviceDto.first_online));
            device.setMacAddress(deviceDto.mac);
            device.setProvider(this.providerIdConverter.fromId(deviceDto.provider));
            device.setLastOnline(this.dateMapper.convertToDate(deviceDto.last_online));
            device.setOperationSystem(deviceDto.operation_system);
            device.setLastFwVer(deviceDto.last_fw_ver);
            device.setUniqueId(deviceDto.unique_id);
            device.setAccount(this.accountIdConverter.fromId(deviceDto.account));
            device.setId(deviceDto.id);
            device.setIpaddr(deviceDto.ipaddr);
        }
    }
}
