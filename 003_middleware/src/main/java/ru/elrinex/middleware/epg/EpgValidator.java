/*
 * Checks an EPG import by comparing, channel by channel, the number of stored EPG events with the
 * number of source events for the channel's linked source channel. The window runs from the start
 * of yesterday to the start of today plus the configured default depth in days. One entry point
 * checks the channels tied to a single source channel and returns the outcome. The other checks
 * every channel against a source and only logs the mismatch count.
 */
package ru.elrinex.middleware.epg;

import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.EpgSourceEventRepository;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class EpgValidator {
    private static final Logger logger = LogManager.getLogger();

    private final DateProvider dateProvider;
    private final ChannelRepository channelRepository;
    private final EpgEventRepository epgEventRepository;
    private final EpgSourceEventRepository epgSourceEventRepository;
    private final ConfigurationService configurationService;

    @Autowired
    public EpgValidator(DateProvider dateProvider, ChannelRepository channelRepository, EpgEventRepository epgEventRepository, EpgSourceEventRepository epgSourceEventRepository, ConfigurationService configurationService) {
        this.dateProvider = dateProvider;
        this.channelRepository = channelRepository;
        this.epgEventRepository = epgEventRepository;
        this.epgSourceEventRepository = epgSourceEventRepository;
        this.configurationService = configurationService;
    }

    boolean validate(EpgSourceChannel epgSourceChannel) {
        logger.info("Validate EPG import result for {}.", epgSourceChannel);
        List<Channel> channels = channelRepository.findAllByEpgSourceChannel(epgSourceChannel);
        // Returns true when at least one channel is counted as uncompleted, and false when all
        // counts match or no channel uses this source channel.
        return validateEpgForChannels(channels, epgSourceChannel.getSource()) > 0;
    }

    void validate(EpgSource epgSource) {
        logger.info("Validate EPG import result for {}.", epgSource);
        // Every channel is loaded; channels linked to other sources pass automatically in
        // validateEpgForChannel.
        List<Channel> channels = channelRepository.findAll();
        validateEpgForChannels(channels, epgSource);
    }

    private int validateEpgForChannels(List<Channel> channels, EpgSource epgSource) {
        // Both bounds are computed once per run, so every channel is compared over the same
        // window.
        Date yesterday = dateProvider.getStartOfDayYesterday();
        // With a depth of 7, the window ends at the start of the day 7 days from today.
        Date epgMaxDate = dateProvider.getStartOfDayNowWithInterval(configurationService.getChannelEpgDefaultDepth(), ChronoUnit.DAYS);
        int uncompletedCount = 0;
        for (Channel channel : channels) {
            boolean isOk = validateEpgForChannel(channel, epgSource, yesterday, epgMaxDate);
            if (!isOk) uncompletedCount++;
        }
        logger.info("Validate EPG import result for EPG source {} completed. {} channels detected as uncompleted", epgSource, uncompletedCount);
        return uncompletedCount;
    }

    private boolean validateEpgForChannel(Channel channel, EpgSource epgSource, Date yesterday, Date epgMaxDate) {
        EpgSourceChannel epgSourceChannel = channel.getEpgSourceChannel();
        // A channel with no source channel, or one linked to a different source, counts as
        // complete.
        if (epgSourceChannel != null && epgSource.equals(epgSourceChannel.getSource())) {
            // Both counts use the same start and stop bounds so that they can be compared
            // directly.
            long epgSize = epgEventRepository.countByChannelAndStartAfterAndStopBefore(channel, yesterday, epgMaxDate);
            long epgSourceSize = epgSourceEventRepository.countByEpgSourceChannelAndStartAfterAndStopBefore(epgSourceChannel, yesterday, epgMaxDate);
            // Any difference fails the channel; for example, 120 source events against 118 stored
            // events is counted as uncompleted.
            if (epgSize != epgSourceSize) {
                logger.warn("EPG for {} between {} and {}: source size {}, actual size {}", channel, yesterday, epgMaxDate, epgSourceSize, epgSize);
                return false;
            }
        }
        return true;
    }

}
