/*
 * Property access for per-channel playback statistics reported by a device. It exposes the viewed
 * period and session bounds, the counts of received and lost audio and video frames, the demux
 * discontinuity and corruption counts, netsol drops and the save time. It also exposes the channel
 * and device that each record belongs to, all as value providers for a statistics grid.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;

public interface DeviceStatChannelProperties extends ImprovedPropertyAccess<DeviceStatChannel, Integer> {
    ValueProvider<DeviceStatChannel, Date> dateStart();
    ValueProvider<DeviceStatChannel, Date> dateEnd();
    ValueProvider<DeviceStatChannel, Date> sessionStart();
    ValueProvider<DeviceStatChannel, Date> sessionEnd();
    ValueProvider<DeviceStatChannel, Integer> videoFrames();
    ValueProvider<DeviceStatChannel, Integer> audioFrames();
    ValueProvider<DeviceStatChannel, Integer> lostAudioFrames();
    ValueProvider<DeviceStatChannel, Integer> lostVideoFrames();
    ValueProvider<DeviceStatChannel, Integer> demuxDiscontinuity();
    ValueProvider<DeviceStatChannel, Integer> demuxCorrupted();
    ValueProvider<DeviceStatChannel, Integer> netsolDrops();
    ValueProvider<DeviceStatChannel, Date> saveTime();

    ValueProvider<DeviceStatChannel, Channel> channel();
    ValueProvider<DeviceStatChannel, Device> device();

}
