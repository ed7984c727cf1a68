/*
 * Maps a ProviderDomain to its domain string; a null argument throws NullPointerException rather
 * than returning null.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.ProviderDomain;

@Component
public class ProviderNetworkMapper {
    public String convertToString(ProviderDomain providerDomain) {
        return providerDomain.getDomain();
    }
}
