/*
 * Repository for EpgSourceEvent rows with Long ids, grouped by EpgSourceChannel. It deletes, finds
 * and counts events per source channel, optionally limited to a date window, and purges by stop
 * time.
 */
package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;

public interface EpgSourceEventRepository extends BaseRepository<EpgSourceEvent, Long> {

    /**
     * Bulk delete of every event of the channel; it skips the persistence context, so loaded
     * events are not updated.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM EpgSourceEvent WHERE epgSourceChannel=?1")
    void deleteForSourceChannel(EpgSourceChannel epgSourceChannel);

    /**
     * Removes only events lying wholly inside the window, inclusive at both ends; an event
     * overlapping either edge survives.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM EpgSourceEvent WHERE epgSourceChannel=:channel AND ( start >= :start AND stop <= :stop )")
    void deleteForChannelBetweenDates(@Param("channel") EpgSourceChannel epgSourceChannel, @Param("start") Date beginDate,
                                      @Param("stop") Date endDate);

    /**
     * Derived delete of events stopping strictly before the date; entities are loaded, then
     * removed one at a time.
     */
    void deleteAllByStopBefore(Date date);
    Long countByStopBefore(Date date);

    /**
     * Uses the same inclusive containment rule as deleteForChannelBetweenDates, so it lists
     * exactly what that delete would remove.
     */
    @Query("FROM EpgSourceEvent WHERE epgSourceChannel=:channel AND ( start >= :start AND stop <= :stop )")
    List<EpgSourceEvent> findForChannelBetweenDates(@Param("channel") EpgSourceChannel epgSourceChannel, @Param("start") Date beginDate,
                                          @Param("stop") Date endDate);

    Long countByEpgSourceChannel(EpgSourceChannel epgSourceChannel);
    Long countByEpgSourceChannelAndStartAfterAndStopBefore(EpgSourceChannel epgSourceChannel, Date startDate, Date stopDate);
}
