package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

/**
 * start and stop are dates as text, in the format of the mappers' DateMapper.
 */
public class AccountSubscriptionDto {
    public Integer id;
    @NotNull
    public Integer account;
    public AccountDto account_dto;
    @NotNull
    public Integer tarif;
    public TarifDto tarif_dto;
    public String start;
    public String stop;
}
