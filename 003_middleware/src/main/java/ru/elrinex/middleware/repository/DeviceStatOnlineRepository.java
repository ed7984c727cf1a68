package ru.elrinex.middleware.repository;

import java.util.Date;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatOnline;

public interface DeviceStatOnlineRepository extends BaseRepository<DeviceStatOnline, Integer> {
    DeviceStatOnline findFirstByDeviceAndDateEquals(Device device, Date date);
}
