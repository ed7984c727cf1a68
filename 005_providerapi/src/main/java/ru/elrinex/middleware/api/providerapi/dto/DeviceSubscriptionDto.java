package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

/**
 * start and stop are dates as text, in the format of the mappers' DateMapper.
 */
public class DeviceSubscriptionDto {
    public Integer id;
    @NotNull
    public Integer device;
    public DeviceDto device_dto;
    @NotNull
    public Integer tarif;
    public TarifDto tarif_dto;
    public String start;
    public String stop;
}
