/*
 * Spring Data repository for VodContentItem with only the inherited BaseRepository operations.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentItemRepository extends BaseRepository<VodContentItem, Integer> {
}
