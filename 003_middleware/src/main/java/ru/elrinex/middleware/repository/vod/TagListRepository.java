/*
 * Spring Data repository for TagList, with a lookup by exact name.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.repository.BaseRepository;

public interface TagListRepository extends BaseRepository<TagList, Integer> {

    TagList findByName(String name);

}
