/*
 * Carries provider data; provider_name and enabled are marked @NotNull, id and provider_comment
 * are not.
 */
package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class ProviderDto {
    public Integer id;
    @NotNull
    public String provider_name;
    public String provider_comment;
    @NotNull
    public Boolean enabled;
}
