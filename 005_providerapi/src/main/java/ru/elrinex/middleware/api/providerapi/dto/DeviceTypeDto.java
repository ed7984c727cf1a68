package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class DeviceTypeDto {
    public Integer id;
    @NotNull
    public String device_type;
}
