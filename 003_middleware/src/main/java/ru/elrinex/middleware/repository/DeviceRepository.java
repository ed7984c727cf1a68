package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;

public interface DeviceRepository extends BaseRepository<Device, Integer> {
    Device findByUniqueId(String uniqueId);

    Device findByAuthkey(String authKey);

    List<Device> findByLastOnlineGreaterThanEqual(Date date);

    List<Device> findByDeviceTypeAndLastOnlineGreaterThanEqual(DeviceType deviceType, Date date);

    List<Device> findAllByProvider(Provider provider);

    List<Device> findAllByDeviceType_Id(Integer id);

    List<Device> findAllByProvider_Id(Integer id);

    List<Device> findAllByAccount_Id(Integer id);

    List<Device> findAllByDeviceType_IdIn(List<Integer> id);

    List<Device> findAllByProvider_IdIn(List<Integer> id);

    List<Device> findAllByAccount_IdIn(List<Integer> id);

    List<Device> findAllByIdIn(List<Integer> id);

    List<Device> findByProviderAndLastOnlineGreaterThanEqual(Provider provider, Date date);

    Integer countAllByProvider(Provider provider);

    Integer countByProviderAndLastOnlineGreaterThanEqual(Provider provider, Date date);

    @Query(value = "SELECT ds.device_id FROM device_subscription ds WHERE ds.start <= current_timestamp AND (ds.stop >= current_timestamp OR ds.stop IS NULL)", nativeQuery = true)
    List<Integer> findAllActiveForNow();

    @Query(value = "SELECT d.id FROM device d WHERE d.ws_connected IS TRUE", nativeQuery = true)
    List<Integer> findAllWsConnected();

    @Transactional
    @Modifying
    @Query(value = "UPDATE device SET ws_connected = FALSE WHERE ws_connected IS TRUE", nativeQuery = true)
    void disableAllWSConnected();

    @Query(value = "SELECT d.unique_id FROM device d WHERE d.account_id IS NULL", nativeQuery = true)
    List<String> findAllUnattachedUniqueIds();

    @Query(value = "SELECT d.id FROM device d", nativeQuery = true)
    List<Integer> findAllDevices();

    @Query(value = "SELECT d.unique_id FROM device d WHERE d.id IN (SELECT dsub.device_id FROM device_subscription dsub WHERE dsub.tarif_id = ?1) " +
            "OR d.account_id IN (SELECT a.id FROM account a, account_subscription asub WHERE asub.tarif_id = ?1 AND asub.account_id = a.id)", nativeQuery = true)
    List<String> findDeviceUniqueIdsByTarifId(Integer tarifId);

    @Query(value = "SELECT d.* FROM device d WHERE d.id IN (SELECT dsub.device_id FROM device_subscription dsub WHERE dsub.tarif_id = ?1) " +
            "OR d.account_id IN (SELECT a.id FROM account a, account_subscription asub WHERE asub.tarif_id = ?1 AND asub.account_id = a.id)", nativeQuery = true)
    List<Device> findDevicesByTarifId(Integer tarifId);
}
