/*
 * Spring Data repository for Tag that lists tags in position order and finds the first tag whose
 * name matches, ignoring case.
 */
package ru.elrinex.middleware.repository.vod;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.repository.BaseRepository;

public interface TagRepository extends BaseRepository<Tag, Integer> {

    List<Tag> findAllByOrderByPosition();

    Tag findFirstByNameIgnoreCase(String name);

    /**
     * Max over an empty table yields null, not zero.
     */
    @Query("select max(c.position) from Tag c")
    Integer getMaxOrderPosition();

}
