package ru.elrinex.middleware.api.providerapi.dto;

import java.util.List;

public class ConfigDto {
    public List<ProviderInfoDto> platformProviders;
}
