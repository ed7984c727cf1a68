package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.MediaDto;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Channel;

/**
 * Named conversions for TvMapper; the constants are the names its qualifiedByName entries refer
 * to.
 */
@Component
public class TvCustomMapper {

    private static final Logger logger = LogManager.getLogger();

    public static final String CHANNEL_CAS_CONFIG_OR_DEFAULT = "CHANNEL_CAS_CONFIG_OR_DEFAULT";
    public static final String CHANNEL_TIME_SHIFT_URL = "CHANNEL_TIME_SHIFT_URL";
    public static final String CHANNEL_TIME_SHIFT_DEPTH = "CHANNEL_TIME_SHIFT_DEPTH";
    private ConfigurationService configurationService;

    @Autowired
    public TvCustomMapper(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * Returns the time shift url of the channel's DVR server
     *
     * @param channel channel object
     * @return string time shift url or null if the channel has no DVR server
     */
    @Named(value = CHANNEL_TIME_SHIFT_URL)
    String channelTimeShiftUrl(Channel channel) {
        // channel must not be null; it is dereferenced before any check.
        if (channel.getDvrServer() == null) {
            return null;
        }
        return channel.getDvrServer().getTimeshiftUrl(channel);
    }

    /**
     * Returns cas configuration id to be set for channel
     *
     * @param casConfig {@link CasConfig} object or null if nothing given
     * @return default cas config id or {@code casConfigId} of channel cas config
     */
    @Named(value = CHANNEL_CAS_CONFIG_OR_DEFAULT)
    Integer casConfigForChannel(CasConfig casConfig) {
        // A channel without its own CAS config falls back to the configured default id.
        if (casConfig != null) {
            return casConfig.getId();
        }

        return configurationService.getDefaultCasConfigId();
    }

    /**
     * Returns null without a DVR server, even if the channel sets a depth. Otherwise the channel
     * value wins, e.g. 7200 over a server default of 3600; a null channel value takes the server
     * default.
     */
    @Named(value = CHANNEL_TIME_SHIFT_DEPTH)
    public Integer channelTimeShiftDepth(Channel channel) {
        if (channel.getDvrServer() == null) {
            return null;
        }
        Integer timeShiftDepth = channel.getTimeShiftDepth();
        if (timeShiftDepth == null) {
            timeShiftDepth = channel.getDvrServer().getDefaultTimeShiftDepthSeconds();
        }
        return timeShiftDepth;
    }

    MediaDto mediaFromAspectRatio(String aspectRatio) {
        return new MediaDto(aspectRatio);
    }

    /**
     * One id per channel in list order; a null list throws NullPointerException.
     */
    List<Integer> channelIdsFromChannel(List<Channel> channels) {
        List<Integer> ret = new ArrayList<>();
        channels.forEach(c -> ret.add(c.getId()));
        return ret;
    }
}
