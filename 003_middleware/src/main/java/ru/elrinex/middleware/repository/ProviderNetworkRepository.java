/*
 * Spring Data repository for ProviderNetwork entities. It lists networks sorted descending or
 * finds one exact network value.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.ProviderNetwork;

public interface ProviderNetworkRepository extends BaseRepository<ProviderNetwork, Integer> {
    List<ProviderNetwork> findAllByOrderByNetworkDesc();
    ProviderNetwork findByNetwork(String network);
}
