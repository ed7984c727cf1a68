/*
 * Repository for EpgEvent programme entries with Long ids, also exposed through
 * ExportableRepository. Its queries select, count and purge events per channel or globally, by
 * date window or by stop time. The windows differ: the @Query methods use inclusive bounds, the
 * derived countBy uses strict ones, and findAllByChannelAndDate filters on start alone.
 */
package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.elasticsearch.ExportableRepository;

public interface EpgEventRepository extends BaseRepository<EpgEvent, Long>, ExportableRepository<EpgEvent> {
    List<EpgEvent> findByScreenshot_Id(Integer screenshotId);

    /**
     * Matches only events lying wholly inside the window, both ends inclusive: with window
     * 10:00–12:00, an event 10:00–11:00 matches, but one running 11:30–12:30 does not.
     */
    @Query("FROM EpgEvent WHERE channel=:channel AND ( start >= :start AND stop <= :stop )")
    List<EpgEvent> findForChannelBetweenDates(@Param("channel") Channel channel, @Param("start") Date start,
                                              @Param("stop") Date stop);

    /**
     * Bulk JPQL delete with the same inclusive containment rule as the finder above. It runs in
     * the database and skips the persistence context, so EpgEvent instances already loaded stay in
     * memory.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM EpgEvent WHERE channel=:channel AND ( start >= :start AND stop <= :stop )")
    void deleteForChannelBetweenDates(@Param("channel") Channel channel, @Param("start") Date start,
                                      @Param("stop") Date stop);

    /**
     * Counts events whose stop is strictly earlier than the date, for the purge methods below.
     */
    Long countByStopBefore(Date date);
    Long countByStopBeforeAndChannel_Id(Date date, Integer channelId);

    /**
     * Derived deletes; Spring Data loads the matching entities and removes them one by one, so
     * large purges load every matching row first.
     */
    void deleteAllByStopBefore(Date date);
    void deleteAllByStopBeforeAndChannel_Id(Date date, Integer channelId);

    /**
     * Derived query with strict bounds: an event starting exactly at startDate or stopping exactly
     * at stopDate is not counted, although findForChannelBetweenDates would return it.
     */
    Long countByChannelAndStartAfterAndStopBefore(Channel channel, Date startDate, Date stopDate);

    /**
     * Filters on start only, both ends inclusive, sorted by start, so an event starting at endDate
     * and running past it is still included.
     */
    @Query("FROM EpgEvent e WHERE e.channel.id=:channelId AND e.start >= :beginDate AND e.start <= :endDate ORDER BY e.start")
    List<EpgEvent> findAllByChannelAndDate(@Param("channelId") Integer channelId, @Param("beginDate") Date beginDate,
                                           @Param("endDate") Date endDate);

    /**
     * Spans all channels; keeps only events wholly inside the inclusive window, ordered by start.
     */
    @Query("FROM EpgEvent e WHERE e.start >= :beginDate AND e.stop <= :endDate ORDER BY e.start")
    List<EpgEvent> findAllByDateBetween(@Param("beginDate") Date beginDate, @Param("endDate") Date endDate);
}
