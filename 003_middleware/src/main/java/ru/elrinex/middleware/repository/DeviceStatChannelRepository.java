package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;

public interface DeviceStatChannelRepository extends BaseRepository<DeviceStatChannel, Integer> {
    List<DeviceStatChannel> findAllByDeviceAndChannelAndSessionStart(Device device, Channel channel, Date sessionStart);
}
