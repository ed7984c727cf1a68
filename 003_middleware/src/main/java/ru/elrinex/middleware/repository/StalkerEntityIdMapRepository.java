/*
 * Spring Data repository for StalkerEntityIdMap rows. It looks a mapping up from either side: the
 * tmsEntity and tmsId pair, or the stalkerTable and stalkerId pair.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.StalkerEntityIdMap;

public interface StalkerEntityIdMapRepository extends BaseRepository<StalkerEntityIdMap, Integer> {
    StalkerEntityIdMap findByTmsEntityAndTmsId(String tmsEntity, Integer tmsId);
    StalkerEntityIdMap findByStalkerTableAndStalkerId(String stalkerTable, Integer stalkerId);
}
