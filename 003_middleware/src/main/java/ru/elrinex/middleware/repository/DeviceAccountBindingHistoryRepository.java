package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceAccountBindingHistory;

public interface DeviceAccountBindingHistoryRepository extends BaseRepository<DeviceAccountBindingHistory, Integer> {
    DeviceAccountBindingHistory findByDeviceAndStopIsNull(Device device);
}
