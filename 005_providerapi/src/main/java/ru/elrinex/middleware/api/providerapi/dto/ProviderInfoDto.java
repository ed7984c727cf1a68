package ru.elrinex.middleware.api.providerapi.dto;

public class ProviderInfoDto {
    public Integer id;
}
