package ru.elrinex.middleware.services.provider;

import java.util.Map;

import javax.servlet.ServletRequest;

import ru.elrinex.middleware.model.Provider;

/**
 * Service for operations with providers.
 */
public interface ProviderResolverService {

    /**
     * Initializes the service. Warms up the cache.
     */
    void init();

    /**
     * Resolve provider by HTTP request.
     *
     * @param request Request.
     * @return Element containing the found provider and network of this provider.
     */
    ProviderMatch lookupProvider(ServletRequest request);

    /**
     * Reload provider cache objects.
     */
    void reload();

    /**
     * Getter for the provider index by domain.
     *
     * @return Provider index by domain.
     */
    Map<String, Provider> getProviderIndexByDomain();

    /**
     * Getter for the provider index by network.
     *
     * @return Provider index by network.
     */
    Map<String, Provider> getProviderIndexByNetwork();
}
