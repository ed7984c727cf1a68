package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class TarifTagDto {
    public Integer id;
    @NotNull
    public String name;
    public Integer position;
    public Boolean enabled;

    public Integer provider;
    public ProviderDto provider_dto;
}
