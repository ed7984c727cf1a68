/*
 * Converts between Provider and its Integer id, loading providers through ProviderRepository in
 * the inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;

@Component
public class ProviderIdConverter extends AbstractIdConverter<Provider, Integer, ProviderRepository> {
    public ProviderIdConverter(ProviderRepository repository) {
        super(repository);
    }

    /**
     * A null provider gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(Provider provider) {
        if (provider == null) {
            return null;
        }
        return provider.getId();
    }
}
