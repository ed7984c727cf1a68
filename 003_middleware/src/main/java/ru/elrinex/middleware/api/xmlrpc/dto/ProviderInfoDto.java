/*
 * Copies a provider's id and name into the struct used in the server info response. The
 * constructor sets splash_oid to "0" whatever the provider.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Provider;

/**
 * Provider description used in the server info response
 */
public class ProviderInfoDto implements XmlRpcStruct {
    public Integer id;
    public String name;
    public String splash_oid;

    public ProviderInfoDto() {

    }

    public ProviderInfoDto(Provider provider) {
        this.splash_oid = "0";
        this.id = provider.getId();
        this.name = provider.getProviderName();
    }
}
