/*
 * Serves EPG events per channel and day from an entity cache. On a miss it loads them from the
 * event repository and stores them only if the result is non-empty. getCachedEpg builds the day
 * lists. The short-EPG paths join a channel's lists for yesterday, today and tomorrow, find the
 * event running at or next after a given moment, and cut a window of past and future events around
 * it. Short EPG lists for a tariff set across many channels are cached under a key that includes
 * the window sizes, and a write lock serializes building and storing them. The two @Async void
 * methods only warm these caches and discard the result.
 */
package ru.elrinex.middleware.repository.cache;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto;
import ru.elrinex.middleware.api.tvipapi.dto.ShortEpgDto;
import ru.elrinex.middleware.api.tvipapi.mapper.TvMapper;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.EpgEventCachedDto;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class EpgEventCacheRepository {

    private static final Logger logger = LogManager.getLogger();

    private final ChannelRepository channelRepository;
    private final EpgEventRepository epgEventRepository;
    private final EntityCacheStorage entityCacheStorage;
    private final EntityCacheKeyGenerator entityCacheKeyGenerator;
    private final DateProvider dateProvider;
    private final TvMapper tvMapper;
    private final ConfigurationService configurationService;

    /**
     * Only the write lock is taken, and only in getShortEpg, so every short-EPG cache check and
     * rebuild runs one at a time across all callers.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    public EpgEventCacheRepository(ChannelRepository channelRepository, EpgEventRepository epgEventRepository,
                                   EntityCacheStorage entityCacheStorage,
                                   EntityCacheKeyGenerator entityCacheKeyGenerator,
                                   DateProvider dateProvider, TvMapper tvMapper,
                                   ConfigurationService configurationService) {
        this.channelRepository = channelRepository;
        this.epgEventRepository = epgEventRepository;
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.dateProvider = dateProvider;
        this.tvMapper = tvMapper;
        this.configurationService = configurationService;
    }

    /**
     * The window runs from date shifted by zero days to date shifted by one day, as DateProvider
     * computes them. Results come straight from the repository and bypass the cache.
     */
    public List<EpgEvent> findForChannelDate(final Integer channelId, final Date date) {
        Date dayBegin = dateProvider.getDatetimeWithInterval(date, 0, ChronoUnit.DAYS);
        Date dayEnd = dateProvider.getDatetimeWithInterval(date, 1, ChronoUnit.DAYS);
        return epgEventRepository.findAllByChannelAndDate(channelId, dayBegin, dayEnd);
    }

    /**
     * First fills the day cache for every channel for eight days, from i = -1 (yesterday) to i =
     * 6. It then returns the events of all channels between yesterday's start and a week ahead by
     * querying the repository directly, not the cache.
     */
    public List<EpgEvent> findOneWeekEpg() {
        Date yesterday = dateProvider.getStartOfDayYesterday();
        Date nextWeek = dateProvider.getStartOfDayPlusWeek();
        List<Integer> channelIds = channelRepository.findAllChannels();
        channelIds.forEach(channelId -> {
            for (int i = -1; i < 7; i++) {
                Date epgDate = dateProvider.getStartOfDayNowWithInterval(i, ChronoUnit.DAYS);
                getEpg(channelId, epgDate);
            }
        });
        return epgEventRepository.findAllByDateBetween(yesterday, nextWeek);
    }

    /**
     * Converts the cached day list to API DTOs. For a day with no events the mapper receives null,
     * because getCachedEpg returns null in that case.
     */
    public List<EpgEventDto> getEpg(final Integer channelId, final Date date) {
        return tvMapper.mapEpgEventDtos(getCachedEpg(channelId, date));
    }

    /**
     * Cache-warming variant: i is a day offset from today's start, so i = 2 warms the day after
     * tomorrow. The loaded list is discarded.
     */
    @Async
    public void getCachedEpg(Integer channelId, int i) {
        Date epgDate = dateProvider.getStartOfDayNowWithInterval(i, ChronoUnit.DAYS);
        getCachedEpg(channelId, epgDate);
    }

    /**
     * Cache-aside read: a miss triggers a repository query, and only non-empty results are stored.
     * A day with no events therefore returns null and is queried again on every call.
     */
    public List<EpgEventCachedDto> getCachedEpg(final Integer channelId, final Date date) {
        String epgKey = entityCacheKeyGenerator.generateEpgKey(channelId, date);
        List<EpgEventCachedDto> epgEvents = entityCacheStorage.getEpg(epgKey);
        if (epgEvents == null) {
            List<EpgEvent> events = findForChannelDate(channelId, date);
            if (!events.isEmpty()) {
                epgEvents = tvMapper.mapEpgEvents(events);
                entityCacheStorage.putEpg(epgKey, epgEvents);
            }
        }
        return epgEvents;
    }

    /**
     * For each channel, takes the anchor event and the one after it (past depth 0, future depth 2)
     * as of one minute from now, then flattens all channels into one XML-RPC DTO list. This path
     * reads the day caches directly and does not use the short EPG cache.
     */
    public List<ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto> getRpcShortEpg(final List<ChannelCachedDto> channels) {
        Date date = dateProvider.getNowPlusMinute();
        List<ru.elrinex.middleware.api.xmlrpc.dto.EpgEventDto> rpcEpgEvents = new ArrayList<>();
        for (ChannelCachedDto channel : channels) {
            Integer channelId = channel.getId();
            List<EpgEventCachedDto> channelShortEpg = getShortEpgForCachedChannelEpg(channelId, 0, 2, date);
            rpcEpgEvents.addAll(tvMapper.mapRpcEpgEventDtos(channelShortEpg));
        }
        return rpcEpgEvents;
    }

    /**
     * Cache-warming variant: i shifts now by minutes. With configured depth d it passes count 2d
     * and offset d, which gives d past and d future events.
     */
    @Async
    public void getShortEpg(String tariffsHash, List<ChannelCachedDto> channels, int i) {
        Date dateTime = dateProvider.getDatetimeNowWithInterval(i, ChronoUnit.MINUTES);
        int eventSearchDepth = getDefaultEventSearchDepth();
        getShortEpg(tariffsHash, channels, dateTime, eventSearchDepth * 2, eventSearchDepth);
    }

    public List<ShortEpgDto> getShortEpg(String tariffsHash, List<ChannelCachedDto> channels, Date date,
                                         Integer count, Integer offset) {
        // The window sizes are part of the key, so requests with different count and offset are
        // cached apart; for example, count 6 and offset 2 append ":2:4".
        String shortEpgKey = entityCacheKeyGenerator.generateShortEpgKey(tariffsHash, date)
                + ":" + getPastEventSearchDepth(count, offset) + ":" + getFutureEventSearchDepth(count, offset);
        // Holding the write lock across check, build and store means concurrent callers with the
        // same missing key build it once, and the later caller finds it cached.
        readWriteLock.writeLock().lock();
        try {
            List<ShortEpgDto> cachedShortEpg = entityCacheStorage.getShortEpg(shortEpgKey);
            if (cachedShortEpg == null) {
                List<ShortEpgDto> newShortEpg = new ArrayList<>();
                getCachedChannelIds(channels).forEach(channelId -> {
                    List<EpgEventDto> channelShortEpg = getShortEpgForChannel(channelId, date, count, offset);
                    if (channelShortEpg != null && !channelShortEpg.isEmpty()) {
                        newShortEpg.add(new ShortEpgDto(channelId, channelShortEpg));
                    }
                });
                // When no channel yields events, nothing is cached and the method returns null
                // rather than an empty list.
                if (!newShortEpg.isEmpty()) {
                    entityCacheStorage.putShortEpg(shortEpgKey, newShortEpg);
                    cachedShortEpg = newShortEpg;
                }
            }
            return cachedShortEpg;
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Translates count and offset into past and future depths, then maps the selected cached
     * events into a new mutable list.
     */
    public List<EpgEventDto> getShortEpgForChannel(Integer channelId, Date date, Integer count, Integer offset) {
        int eventPastSearchDepth = getPastEventSearchDepth(count, offset);
        int eventFutureSearchDepth = getFutureEventSearchDepth(count, offset);
        List<EpgEventCachedDto> cachedEpgEvents = getShortEpgForCachedChannelEpg(
                channelId, eventPastSearchDepth, eventFutureSearchDepth, date);
        List<EpgEventDto> epgEvents = new ArrayList<>();
        epgEvents.addAll(tvMapper.mapEpgEventDtos(cachedEpgEvents));
        return epgEvents;
    }

    /**
     * The three day lists are always yesterday, today and tomorrow relative to the current day,
     * not to date, so date only picks the anchor event within them. date is cut to whole seconds
     * since the epoch and compared with each event's start and end.
     */
    private List<EpgEventCachedDto> getShortEpgForCachedChannelEpg(Integer channelId, int eventPastSearchDepth,
                                                                   int eventFutureSearchDepth, Date date) {
        int timestamp = (int) (date.getTime() / 1000);
        Date dateNow = dateProvider.getStartOfDayToday();
        List<EpgEventCachedDto> yesterdayEpg = getCachedEpg(channelId, dateProvider.getStartOfDayYesterday());
        List<EpgEventCachedDto> todayEpg = getCachedEpg(channelId, dateNow);
        List<EpgEventCachedDto> tomorrowEpg = getCachedEpg(channelId, dateProvider.getStartOfDayTomorrow());
        List<EpgEventCachedDto> epg = new ArrayList<>();
        if (yesterdayEpg != null) {
            epg.addAll(yesterdayEpg);
        }
        if (todayEpg != null) {
            epg.addAll(todayEpg);
        }
        if (tomorrowEpg != null) {
            epg.addAll(tomorrowEpg);
        }
        if (epg.isEmpty()) {
            logger.debug("No epg found for channel {}, date {}, day before, day after.", channelId, dateNow);
            return epg;
        }
        int epgSize = epg.size();
        int currentEpgEventIndex = -1;
        // first event that is running at the given time or starts after it
        for (int i = 0; i < epgSize; i++) {
            EpgEventCachedDto epgEvent = epg.get(i);
            // Null entries are skipped. The match is the first in list order, which is yesterday's
            // events, then today's, then tomorrow's, and both bounds compare inclusively.
            if ((epgEvent != null && (timestamp <= epgEvent.start))
                    || (epgEvent != null && (timestamp >= epgEvent.start && timestamp <= epgEvent.end))) {
                currentEpgEventIndex = i;
                break;
            }
        }
        List<EpgEventCachedDto> shortEpgForChannel = new ArrayList<>();
        if (currentEpgEventIndex < 0) {
            logger.debug("No short epg selected for channel {}, date {}.", channelId, date);
        } else {
            // Example: anchor index 5, past depth 2 and future depth 4 give subList(3, 9), that is
            // two earlier events, the anchor and three later ones, because the upper bound is
            // exclusive. Both limits are clamped to 0 and to the list size.
            int currentLowerLimit = currentEpgEventIndex - eventPastSearchDepth;
            int currentUpperLimit = currentEpgEventIndex + eventFutureSearchDepth;
            int lowerLimit = currentLowerLimit < 0 ? 0 : currentLowerLimit;
            int upperLimit = currentUpperLimit >= epgSize ? epgSize : currentUpperLimit;
            shortEpgForChannel.addAll(epg.subList(lowerLimit, upperLimit));
        }
        return shortEpgForChannel;
    }

    private int getDefaultEventSearchDepth() {
        return configurationService.getNumberOfEventsInShortEpg();
    }

    /**
     * Uses offset only when both arguments are non-null and count >= offset; otherwise uses the
     * configured number of events. For example, count 6 with offset 2 gives 2, while count 1 with
     * offset 3 falls back to the default.
     */
    private int getPastEventSearchDepth(Integer count, Integer offset) {
        int eventPastSearchDepth = getDefaultEventSearchDepth();
        if (count != null && offset != null && count >= offset) {
            eventPastSearchDepth = offset;
        }
        return eventPastSearchDepth;
    }

    /**
     * Uses the same condition to give count - offset, for example 6 - 2 = 4, so past plus future
     * equals count; otherwise uses the configured default.
     */
    private int getFutureEventSearchDepth(Integer count, Integer offset) {
        int eventFutureSearchDepth = getDefaultEventSearchDepth();
        if (count != null && offset != null && count >= offset) {
            eventFutureSearchDepth = count - offset;
        }
        return eventFutureSearchDepth;
    }

    private List<Integer> getCachedChannelIds(List<ChannelCachedDto> channels) {
        return channels.stream()
                .map(ChannelCachedDto::getId)
                .collect(Collectors.toList());
    }
}
