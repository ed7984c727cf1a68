package ru.elrinex.middleware.services.command;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingMessageDto;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatChannel;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.DeviceStatChannelRepository;
import ru.elrinex.middleware.services.viewstat.ChannelViewStatsService;

/**
 * Handles messages sent by devices. Only channel_view_stat is processed; channel_quality_stat is
 * accepted and ignored.
 */
@Service
public class IncomingMessageService {

    private static Logger logger = LogManager.getLogger();
    private final DeviceStatChannelRepository deviceStatChannelRepository;
    private final ChannelRepository channelRepository;
    private final ChannelViewStatsService channelViewStatsService;

    /**
     * Argument keys are these names in lower case, e.g. CHANNEL_ID is read from "channel_id".
     */
    enum Field {
        CHANNEL_ID,
        CONTENT_BEGIN,
        CONTENT_END,
        SESSION_BEGIN,
        SESSION_END,
        FRAMES_AUDIO_DECODED,
        FRAMES_AUDIO_DROPPED,
        FRAMES_VIDEO_DECODED,
        FRAMES_VIDEO_DROPPED,
        MPTS_DISCONT_COUNT
    }

    @Autowired
    public IncomingMessageService(ChannelRepository channelRepository,
                                  DeviceStatChannelRepository deviceStatChannelRepository,
                                  ChannelViewStatsService channelViewStatsService) {
        this.channelRepository = channelRepository;
        this.deviceStatChannelRepository = deviceStatChannelRepository;
        this.channelViewStatsService = channelViewStatsService;
    }

    public void process(Device device, IncomingMessageDto message) {
        // A switch on a String throws NullPointerException when the command is null.
        switch (message.getCommand()) {
            case "channel_view_stat":
                processChannelViewStat(device, message);
                break;
            case "channel_quality_stat":
                break;
            default:
                logger.warn("Unknown command \"" + message.getCommand()
                        + "\"received from " + device);
                break;
        }
    }

    /**
     * One view session is identified by device, channel and session start. With no match, a new
     * record is saved and the viewer count goes up. With one open match, the record is closed and
     * the count goes down. With several matches, the open ones are replaced by the new record.
     */
    private void processChannelViewStat(Device device, IncomingMessageDto message) {
        Map<String, String> args = message.getArgs();
        DeviceStatChannel deviceStatChannel = new DeviceStatChannel(device);
        // Save time is the server clock, not a value sent by the device.
        deviceStatChannel.setSaveTime(new Date());
        Integer channelId = null;
        // Every field is read; a missing or non-numeric value leaves the target as null.
        for (Field field : Field.values()) {
            switch (field) {
                case CHANNEL_ID:
                    channelId = getIntegerValue(field, args);
                    break;
                case CONTENT_BEGIN:
                    deviceStatChannel.setDateStart(getDateValue(field, args));
                    break;
                case CONTENT_END:
                    deviceStatChannel.setDateEnd(getDateValue(field, args));
                    break;
                case SESSION_BEGIN:
                    deviceStatChannel.setSessionStart(getDateValue(field, args));
                    break;
                case SESSION_END:
                    deviceStatChannel.setSessionEnd(getDateValue(field, args));
                    break;
                case FRAMES_AUDIO_DECODED:
                    deviceStatChannel.setAudioFrames(getIntegerValue(field, args));
                    break;
                case FRAMES_AUDIO_DROPPED:
                    deviceStatChannel.setLostAudioFrames(getIntegerValue(field, args));
                    break;
                case FRAMES_VIDEO_DECODED:
                    deviceStatChannel.setVideoFrames(getIntegerValue(field, args));
                    break;
                case FRAMES_VIDEO_DROPPED:
                    deviceStatChannel.setLostVideoFrames(getIntegerValue(field, args));
                    break;
                case MPTS_DISCONT_COUNT:
                    deviceStatChannel.setDemuxDiscontinuity(getIntegerValue(field, args));
                    break;
                default:
                    break;
            }
        }
        // A missing channel id takes the same path as an unknown channel, and nothing is saved.
        Optional<Channel> channel = channelId == null ? Optional.empty() : channelRepository.findById(channelId);
        if (!channel.isPresent()) {
            logger.warn("Send stat for unknown channel {} for {}", channelId, device);
            return;
        }
        deviceStatChannel.setChannel(channel.get());
        Date contentStartDate = deviceStatChannel.getDateStart();
        Date contentEndDate = deviceStatChannel.getDateEnd();
        Date sessionStartDate = deviceStatChannel.getSessionStart();
        Date sessionEndDate = deviceStatChannel.getSessionEnd();
        // Стартовые даты прослушивания канала должны быть заданы
        if (sessionStartDate == null && contentStartDate == null) {
            logger.warn("Ignore stat for channel {} due to start dates are not specified by {}.",
                    channelId, device);
            return;
        }
        // Matching uses session start only; content start is not part of the lookup.
        List<DeviceStatChannel> existingChannelViewSessions = deviceStatChannelRepository
                .findAllByDeviceAndChannelAndSessionStart(device, channel.get(), sessionStartDate);

        // The provider must be non-null whenever a viewer count is changed below.
        Provider deviceProvider = device.getProvider();
        if (existingChannelViewSessions.isEmpty()) {
            deviceStatChannelRepository.save(deviceStatChannel);
            channelViewStatsService.incrementChannelViewers(deviceProvider.getId(), channelId);
        } else if (existingChannelViewSessions.size() > 1) {
            // Closed records among the matches are kept; only open ones are deleted before the new
            // record counts as a fresh view.
            existingChannelViewSessions
                    .stream()
                    // Удаляем незакрытые записи
                    .filter(viewSession -> viewSession.getSessionEnd() == null)
                    .forEach(deviceStatChannelRepository::delete);
            deviceStatChannelRepository.save(deviceStatChannel);
            channelViewStatsService.incrementChannelViewers(deviceProvider.getId(), channelId);
        } else if (existingChannelViewSessions.size() == 1) {
            // Если найдена - значит просмотр канала уже начавшийся
            DeviceStatChannel existingDeviceStatChannel = existingChannelViewSessions.get(0);
            Date existingSessionEndDate = existingDeviceStatChannel.getSessionEnd();
            if (existingSessionEndDate == null) {
                // Если у записи просмотра есть время конца, то повторно её заполнять не надо
                existingDeviceStatChannel.setDateEnd(contentEndDate);
                existingDeviceStatChannel.setSessionEnd(sessionEndDate);
                existingDeviceStatChannel.setAudioFrames(deviceStatChannel.getAudioFrames());
                existingDeviceStatChannel.setLostAudioFrames(deviceStatChannel.getLostAudioFrames());
                existingDeviceStatChannel.setVideoFrames(deviceStatChannel.getVideoFrames());
                existingDeviceStatChannel.setLostVideoFrames(deviceStatChannel.getLostVideoFrames());
                existingDeviceStatChannel.setDemuxDiscontinuity(deviceStatChannel.getDemuxDiscontinuity());
                // Обновляем дату сохранения
                existingDeviceStatChannel.setSaveTime(new Date());
                deviceStatChannelRepository.save(existingDeviceStatChannel);
                // A second report with the same session start is treated as the end of the view.
                channelViewStatsService.decrementChannelViewers(deviceProvider.getId(), channelId);
            } else {
                logger.warn("Channel view stat started at {} and stopped at {} by {} recorded and closed on {} event started at {}",
                        sessionStartDate, existingSessionEndDate, device, channel, contentStartDate);
            }
        }
    }

    /**
     * Returns null for a missing key, because isParsable is false for null.
     */
    private Integer getIntegerValue(Field field, Map<String, String> args) {
        String value = args.get(field.name().toLowerCase());
        if (NumberUtils.isParsable(value)) {
            return Integer.parseInt(value);
        }
        return null;
    }

    /**
     * Values are Unix seconds; "90" becomes 90 * 1000 = 90000 ms after the epoch.
     */
    private Date getDateValue(Field field, Map<String, String> args) {
        String value = args.get(field.name().toLowerCase());
        if (NumberUtils.isParsable(value)) {
            Long timestamp = Long.parseLong(value) * 1000L;
            return new Date(timestamp);
        }
        return null;
    }
}
