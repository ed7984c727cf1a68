package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContentItemType;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * Vod item type repository.
 */
public interface VodContentItemTypeRepository extends BaseRepository<VodContentItemType, Integer> {
}
