/*
 * Spring Data repository for ProviderDomain entities. It finds the single domain row linked to a
 * Provider.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;

public interface ProviderDomainRepository extends BaseRepository<ProviderDomain, Integer> {
    /**
     * Returns null when the provider has none; more than one match throws.
     */
    ProviderDomain findByProvider(Provider provider);
}
