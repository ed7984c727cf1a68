/*
 * Spring Data repository for TarifTag entities, exposing the highest position stored.
 */
package ru.elrinex.middleware.repository;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.TarifTag;

public interface TarifTagRepository extends BaseRepository<TarifTag, Integer> {
    /**
     * Yields null when no TarifTag rows exist, since max over no rows is null.
     */
    @Query("select max(c.position) from TarifTag c")
    Integer getMaxOrderPosition();
}
