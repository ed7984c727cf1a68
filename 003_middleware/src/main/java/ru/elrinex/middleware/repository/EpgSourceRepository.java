/*
 * Spring Data repository for EpgSource entities, adding one bulk update that records a source's
 * last successful moment.
 */
package ru.elrinex.middleware.repository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.EpgSource;

public interface EpgSourceRepository extends BaseRepository<EpgSource, Integer> {
    /**
     * Sets lastOk to the database's current_timestamp in a bulk JPQL update. An EpgSource instance
     * already in memory keeps its old lastOk until reloaded.
     */
    @Modifying
    @Transactional
    @Query("UPDATE EpgSource e SET e.lastOk=current_timestamp WHERE e = ?1")
    void markSourceAsOk(EpgSource epgSource);
}
