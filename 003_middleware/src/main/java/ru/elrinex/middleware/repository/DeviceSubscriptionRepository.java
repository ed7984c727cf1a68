/*
 * Spring Data repository for DeviceSubscription rows with Integer ids. It answers which tariffs a
 * device holds at a given moment.
 */
package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;

public interface DeviceSubscriptionRepository extends BaseRepository<DeviceSubscription, Integer> {
    /**
     * Returns each tariff id once. A subscription counts when it started on or before the date and
     * stops on or after it, or has a null stop, which makes it open-ended.
     */
    @Query("SELECT DISTINCT ds.tarif.id FROM DeviceSubscription ds WHERE ds.device.id=?1 AND ds.start <= ?2 AND (ds.stop >= ?2 OR ds.stop IS NULL) AND ds.tarif IS NOT NULL")
    List<Integer> findAllTariffIdsByDeviceAndActive(Integer deviceId, Date date);
    List<DeviceSubscription> findAllByDevice(Device device);

}
