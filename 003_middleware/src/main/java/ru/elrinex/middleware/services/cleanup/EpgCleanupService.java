/*
 * Removes outdated EPG data: events by stop time, either across all channels or for one channel,
 * source events by stop time, and source channels no longer linked to anything. Each
 * count-then-delete method counts matching rows first, deletes only when the count is positive and
 * returns that count, all inside the class-wide transaction.
 */
package ru.elrinex.middleware.services.cleanup;

import java.util.Date;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;
import ru.elrinex.middleware.repository.EpgSourceEventRepository;

@Service
@Transactional
public class EpgCleanupService {

    private static final Logger logger = LogManager.getLogger();

    private final EpgEventRepository epgEventRepository;
    private final EpgSourceChannelRepository epgSourceChannelRepository;
    private final EpgSourceEventRepository epgSourceEventRepository;

    public EpgCleanupService(
            EpgEventRepository epgEventRepository,
            EpgSourceChannelRepository epgSourceChannelRepository,
            EpgSourceEventRepository epgSourceEventRepository
    ) {
        this.epgEventRepository = epgEventRepository;
        this.epgSourceChannelRepository = epgSourceChannelRepository;
        this.epgSourceEventRepository = epgSourceEventRepository;
    }

    public long removeOutdatedEpgSourceEvents(Date earlyDate) {
        // Derived "StopBefore" queries match a stop strictly earlier than earlyDate: with
        // earlyDate at 00:00, an event stopping at 23:59 the day before is counted, but one
        // stopping at 00:00 is not.
        long epgSourceEventsSize = epgSourceEventRepository.countByStopBefore(earlyDate);
        if (epgSourceEventsSize > 0) {
            logger.debug("Deleting {} outdated EPG source events before {}", epgSourceEventsSize, earlyDate);
            epgSourceEventRepository.deleteAllByStopBefore(earlyDate);
            logger.debug("Deleted {} outdated EPG source events before {}", epgSourceEventsSize, earlyDate);
        }
        // The returned value is the count taken before the delete, and it is 0 when nothing
        // matched and no delete ran.
        return epgSourceEventsSize;
    }

    /**
     * Runs asynchronously and returns nothing, so the caller cannot learn whether the source
     * channel was removed, and an unknown id is silently ignored.
     */
    @Async
    public void removeOutdatedEpgSourceChannel(Integer epgSourceChannelId) {
        Optional<EpgSourceChannel> epgSourceChannel = epgSourceChannelRepository.findById(epgSourceChannelId);
        // удалить, если больше нет связанных каналов и событий (EPG channel --- EPG source event)
        if (epgSourceChannel.isPresent()) {
            // A source channel with even one linked channel or one source event is kept.
            if (epgSourceChannel.get().getChannels().isEmpty() && epgSourceChannel.get().getEpgSourceEvents().isEmpty()) {
                epgSourceChannelRepository.deleteById(epgSourceChannelId);
            }
        }
    }

    public long removeOldOutdatedEpgEvents(Date earlyDate) {
        long epgEventsSize = epgEventRepository.countByStopBefore(earlyDate);
        if (epgEventsSize > 0) {
            logger.debug("Deleting {} outdated EPG events before {}.", epgEventsSize, earlyDate);
            epgEventRepository.deleteAllByStopBefore(earlyDate);
            logger.debug("Deleted {} outdated EPG events before {}.", epgEventsSize, earlyDate);
        }
        return epgEventsSize;
    }

    /**
     * Same count-then-delete as above, narrowed to events whose channel has the given id, so
     * events of other channels are untouched.
     */
    public long removeOutdatedEpgEvents(Date earlyDate, Integer channelId) {
        long epgEventsSize = epgEventRepository.countByStopBeforeAndChannel_Id(earlyDate, channelId);
        if (epgEventsSize > 0) {
            logger.debug("Deleting {} outdated EPG events before {} for channel {}.", epgEventsSize, earlyDate, channelId);
            epgEventRepository.deleteAllByStopBeforeAndChannel_Id(earlyDate, channelId);
            logger.debug("Deleted {} outdated EPG events before {} for channel {}.", epgEventsSize, earlyDate, channelId);
        }
        return epgEventsSize;
    }
}
