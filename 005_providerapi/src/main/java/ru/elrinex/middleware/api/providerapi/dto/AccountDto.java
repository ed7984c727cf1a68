/*
 * Carries account data in public fields; only fullname is marked @NotNull, and enabled starts as
 * false unless something assigns it.
 */
package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class AccountDto {
    public Integer id;
    public String login;
    public String remote_custom_field;
    @NotNull
    public String fullname;
    public String pin_md5;
    public String contract_info;
    public String main_address;
    public String account_desc;

    public Integer provider;
    public ProviderDto provider_dto;
    public Boolean enabled = false;
}
