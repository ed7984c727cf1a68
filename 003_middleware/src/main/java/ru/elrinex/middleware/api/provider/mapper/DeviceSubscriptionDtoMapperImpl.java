/*
 * Converts between DeviceSubscription and DeviceSubscriptionDto. The to method nests a full
 * DeviceDto and TarifDto built by the injected mappers, adds the tarif and device ids from the
 * IdConverters, and formats start and stop through DateMapper. from and updateFromDto read only
 * the tarif and device ids, resolve them back to entities and parse the date strings; device_dto
 * and tarif_dto are ignored.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.TarifIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.DeviceSubscriptionDto;
import ru.elrinex.middleware.model.DeviceSubscription;

@Component
public class DeviceSubscriptionDtoMapperImpl implements DeviceSubscriptionDtoMapper {
    @Autowired
    private TarifMapper tarifMapper;
    @Autowired
    private DeviceDtoMapper deviceDtoMapper;
    @Autowired
    private DeviceIdConverter deviceIdConverter;
    @Autowired
    private TarifIdConverter tarifIdConverter;
    @Autowired
    private DateMapper dateMapper;

    public DeviceSubscriptionDtoMapperImpl() {
    }

    @Override
    public DeviceSubscriptionDto to(DeviceSubscription deviceSubscription) {
        if (deviceSubscription == null) {
            return null;
        } else {
            DeviceSubscriptionDto deviceSubscriptionDto = new DeviceSubscriptionDto();
            // The nested DeviceDto carries its own account, provider and device type DTOs, so one
            // subscription pulls in the whole device graph.
            deviceSubscriptionDto.device_dto = this.deviceDtoMapper.to(deviceSubscription.getDevice());
            deviceSubscriptionDto.tarif_dto = this.tarifMapper.to(deviceSubscription.getTarif());
            // start and stop become strings in DateMapper's format, and the reverse paths parse
            // them back with the same mapper.
            deviceSubscriptionDto.start = this.dateMapper.convertToString(deviceSubscription.getStart());
            deviceSubscriptionDto.stop = this.dateMapper.convertToString(deviceSubscription.getStop());
            // The tariff and the device also go out as plain ids alongside the nested DTOs.
            deviceSubscriptionDto.tarif = this.tarifIdConverter.toId(deviceSubscription.getTarif());
            deviceSubscriptionDto.id = deviceSubscription.getId();
            deviceSubscriptionDto.device = this.deviceIdConverter.toId(deviceSubscription.getDevice());
            this.afterMapping(deviceSubscription, deviceSubscriptionDto);
            return deviceSubscriptionDto;
        }
    }

    @Override
    public DeviceSubscription from(DeviceSubscriptionDto deviceSubscriptionDto) {
        if (deviceSubscriptionDto == null) {
            return null;
        } else {
            DeviceSubscription deviceSubscription = new DeviceSubscription();
            // Relations come back only through the id fields, resolved by the IdConverters.
            deviceSubscription.setTarif(this.tarifIdConverter.fromId(deviceSubscriptionDto.tarif));
            deviceSubscription.setDevice(this.deviceIdConverter.fromId(deviceSubscriptionDto.device));
            deviceSubscription.setStart(this.dateMapper.convertToDate(deviceSubscriptionDto.start));
            deviceSubscription.setStop(this.dateMapper.convertToDate(deviceSubscriptionDto.stop));
            deviceSubscription.setId(deviceSubscriptionDto.id);
            return deviceSubscription;
        }
    }

    @Override
    public void updateFromDto(DeviceSubscriptionDto deviceSubscriptionDto, DeviceSubscription deviceSubscription) {
        // With a null DTO nothing changes. Otherwise every field, id included, is overwritten even
        // with nulls, so deviceSubscription must not be null.
        if (deviceSubscriptionDto != null) {
            deviceSubscription.setStart(this.dateMapper.convertToDate(deviceSubscriptionDto.start));
            deviceSubscription.setStop(this.dateMapper.convertToDate(deviceSubscriptionDto.stop));
            deviceSubscription.setTarif(this.tarifIdConverter.fromId(deviceSubscriptionDto.tarif));
            deviceSubscription.setId(deviceSubscriptionDto.id);
            deviceSubscription.setDevice(this.deviceIdConverter.fromId(deviceSubscriptionDto.device));
        }
    }
}
