package ru.elrinex.middleware.api.providerapi.dto;

/**
 * Who the caller of the Provider API is authenticated as.
 */
public class InfoDto {
    public String userName;
    public String providerName;
    public Boolean isLocal;
    public Boolean isAllowDeviceSubscription;
}
