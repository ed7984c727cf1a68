/*
 * Maps a ProviderNetwork to its network string; a null argument throws NullPointerException rather
 * than returning null.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.ProviderNetwork;

@Component
public class ProviderDomainMapper {
    public String convertToString(ProviderNetwork providerNetwork) {
        return providerNetwork.getNetwork();
    }
}
