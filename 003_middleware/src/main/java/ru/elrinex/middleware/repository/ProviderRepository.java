/*
 * Spring Data repository for Provider entities. It finds a provider by its auth key, or lists
 * providers by enabled flag.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Provider;

public interface ProviderRepository extends BaseRepository<Provider, Integer> {
    /**
     * Compares the authkey attribute for exact equality; one result expected, null if none.
     */
    @Query("FROM Provider WHERE authkey = ?1")
    Provider findByAuthKey(String authKey);
    List<Provider> findAllByEnabled(boolean enabled);
}
