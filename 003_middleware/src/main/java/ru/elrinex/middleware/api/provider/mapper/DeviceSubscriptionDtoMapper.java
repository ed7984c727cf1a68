/*
 * Declares the MapStruct mapping between DeviceSubscription and DeviceSubscriptionDto, delegating
 * nested tariffs to TarifMapper and devices to DeviceDtoMapper.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.DeviceSubscriptionDto;
import ru.elrinex.middleware.model.DeviceSubscription;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = {TarifMapper.class, DeviceDtoMapper.class})
public interface DeviceSubscriptionDtoMapper extends AbstractMapper<DeviceSubscription, DeviceSubscriptionDto> {

    @Override
    @Mappings({
            // The entity's tarif and device feed the nested tarif_dto and device_dto fields.
            @Mapping(source = "tarif", target = "tarif_dto"),
            @Mapping(source = "device", target = "device_dto")
    })
    DeviceSubscriptionDto to(DeviceSubscription deviceSubscription);

    @Override
    @InheritInverseConfiguration
    @Mappings({
            // Overrides the inherited inverse so that tarif and device are built from the DTO's
            // tarif and device fields instead of from the nested DTOs.
            @Mapping(source = "tarif", target = "tarif"),
            @Mapping(source = "device", target = "device")
    })
    DeviceSubscription from(DeviceSubscriptionDto deviceSubscriptionDto);

    @Override
    void updateFromDto(DeviceSubscriptionDto deviceSubscriptionDto, @MappingTarget DeviceSubscription deviceSubscription);
}
