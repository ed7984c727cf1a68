package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class TarifDto {
    public Integer id;
    @NotNull
    public String tarif_name;
    public Boolean enabled;

    public Integer provider;
    public ProviderDto provider_dto;

    public Integer tarif_tag;
    public TarifTagDto tag_dto;
}
