/*
 * Fills gaps in one day's EPG schedule with placeholder events that carry only start and end
 * timestamps. reestablishEpgContinuity sorts the events by start and takes the day's bounds from
 * the result date through DateProvider and DateTimestampMapper. For each gap of at least 600
 * seconds, whether before the first event, between neighbours or after the last, it has
 * createFakeEpgEvent cut the gap into hour-aligned pieces. The placeholders are appended after the
 * sorted real events, so the final list may not be in start order.
 */
package ru.elrinex.middleware.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.EpgEventDto;
import ru.elrinex.middleware.api.tvipapi.result.EpgResult;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
public class FakeEpgHandler {
    /**
     * Serves both as the longest gap kept as one piece and as the step for hour-aligned pieces.
     */
    private final Integer HOUR_IN_SECONDS = 3600;
    // Gaps shorter than this are not filled with fake events.
    private final Integer MIN_DURATION_OF_EMPTY_EVENT = 600; // 10 minutes

    private DateProvider dateProvider;
    private DateTimestampMapper dateTimestampMapper;

    @Autowired
    public FakeEpgHandler(DateProvider dateProvider, DateTimestampMapper dateTimestampMapper) {
        this.dateProvider = dateProvider;
        this.dateTimestampMapper = dateTimestampMapper;
    }

    public void reestablishEpgContinuity(EpgResult epgResult) {
        Date date = epgResult.date;
        List<EpgEventDto> events = epgResult.events;
        // Sorting happens in place on the result's own list, so the gap checks below compare
        // neighbours in start order.
        events.sort(Comparator.comparingInt((EpgEventDto epgEventDto) -> epgEventDto.start));
        // The bounds are midnight of the result date and the next midnight, as timestamps from the
        // mapper; endOfDay is exclusive.
        Integer startOfDay = dateTimestampMapper.asTimestamp(dateProvider.getStartOfDay(date));
        Integer endOfDay = dateTimestampMapper.asTimestamp(dateProvider.getEndOfDay(date));
        List<EpgEventDto> additionalEpgEvents = new ArrayList<>();

        if (events.isEmpty()) {
            /* assemble the new empty channel schedule */
            additionalEpgEvents.addAll(createFakeEpgEvent(startOfDay, endOfDay));
        } else {
            /* add fake events before first event, between events and after last event */
            EpgEventDto firstEpgEvent = events.get(0);
            if (firstEpgEvent.start - startOfDay >= MIN_DURATION_OF_EMPTY_EVENT) {
                additionalEpgEvents.addAll(createFakeEpgEvent(startOfDay, firstEpgEvent.start));
            }

            // Only consecutive pairs are compared. Overlapping events, where the next start comes
            // before the current end, give a negative gap and are skipped.
            for (int i = 0; i < events.size() - 1; ++ i) {
                Integer endOfCurrentEvent = events.get(i).end;
                Integer startOfNextEvent = events.get(i + 1).start;
                if (startOfNextEvent - endOfCurrentEvent >= MIN_DURATION_OF_EMPTY_EVENT) {
                    additionalEpgEvents.addAll(createFakeEpgEvent(endOfCurrentEvent, startOfNextEvent));
                }
            }

            EpgEventDto lastEpgEvent = events.get(events.size() - 1);
            if (endOfDay - lastEpgEvent.end >= MIN_DURATION_OF_EMPTY_EVENT) {
                additionalEpgEvents.addAll(createFakeEpgEvent(lastEpgEvent.end, endOfDay));
            }
        }
        // Placeholders are appended after the real events rather than merged in, so callers that
        // need chronological order must sort again.
        epgResult.events.addAll(additionalEpgEvents);

    }

    /**
     * Gaps up to an hour become one event, and longer ones are split at multiples of 3600. For
     * example, 2400 to 12000 gives 2400–3600, 3600–7200, 7200–10800 and 10800–12000.
     */
    private List<EpgEventDto> createFakeEpgEvent(Integer startTime, Integer endTime) {
        List<EpgEventDto> epgEventDtos = new ArrayList<>();
        int duration = endTime - startTime;

        if (duration <= HOUR_IN_SECONDS) {
            addFakeEvent(epgEventDtos, startTime, endTime);
        } else {
            /* add a fake event from the start of the interval up to the next full hour */
            int startOfCurrentHour = startTime - startTime % HOUR_IN_SECONDS + HOUR_IN_SECONDS;
            // Leading and trailing pieces shorter than 600 seconds are dropped, so just under ten
            // minutes at either end of a long gap can stay uncovered.
            if (startOfCurrentHour - startTime >= MIN_DURATION_OF_EMPTY_EVENT) {
                addFakeEvent(epgEventDtos, startTime, startOfCurrentHour);
            }

            while (startOfCurrentHour + HOUR_IN_SECONDS <= endTime) {
                addFakeEvent(epgEventDtos, startOfCurrentHour, startOfCurrentHour + HOUR_IN_SECONDS);
                startOfCurrentHour += HOUR_IN_SECONDS;
            }

            if (endTime - startOfCurrentHour >= MIN_DURATION_OF_EMPTY_EVENT) {
                addFakeEvent(epgEventDtos, startOfCurrentHour, endTime);
            }
        }

        return epgEventDtos;
    }

    /**
     * The placeholder has only start and end set; every other field keeps its EpgEventDto default.
     */
    private void addFakeEvent(List<EpgEventDto> events, Integer startTime, Integer endTime) {
        EpgEventDto firstEpgEvent = new EpgEventDto();
        firstEpgEvent.start = startTime;
        firstEpgEvent.end = endTime;
        events.add(firstEpgEvent);
    }
}
