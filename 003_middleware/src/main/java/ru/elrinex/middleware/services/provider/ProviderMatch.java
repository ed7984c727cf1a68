/*
 * Pairs a provider with the network that matched a request, as the resolver builds it. The network
 * is null when only the request's domain identified the provider, and the pair has no setters
 * after construction.
 */
package ru.elrinex.middleware.services.provider;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderNetwork;

/**
 * Class describes the links between the found provider and network.
 */
public class ProviderMatch {

    /**
     * Determined provider.
     */
    private Provider provider;

    /**
     * Found network.
     */
    private ProviderNetwork providerNetwork;

    public ProviderMatch(Provider provider, ProviderNetwork providerNetwork) {
        this.provider = provider;
        this.providerNetwork = providerNetwork;
    }

    public Provider getProvider() {
        return provider;
    }

    public ProviderNetwork getProviderNetwork() {
        return providerNetwork;
    }
}
