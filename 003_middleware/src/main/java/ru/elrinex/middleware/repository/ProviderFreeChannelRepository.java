/*
 * Repository for ProviderFreeChannel rows, which tie a Provider and DeviceType to a Tarif. It
 * counts these rows and lists the linked tariffs.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;

public interface ProviderFreeChannelRepository extends BaseRepository<ProviderFreeChannel, Integer> {

    Integer countByProviderAndDeviceType(Provider provider, DeviceType deviceType);
    /**
     * Projects the tarif of each matching row without DISTINCT, so a tarif linked by several rows
     * appears once per row.
     */
    @Query("SELECT p.tarif FROM ProviderFreeChannel p WHERE p.provider=?1 AND p.deviceType=?2")
    List<Tarif> findAllTarifByProviderAndDeviceType(Provider provider, DeviceType deviceType);
}
