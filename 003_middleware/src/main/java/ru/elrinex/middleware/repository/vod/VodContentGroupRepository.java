/*
 * Spring Data repository that finds a VodContentGroup by poster id and redeclares the inherited
 * generic save.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentGroupRepository extends BaseRepository<VodContentGroup, Integer> {

    VodContentGroup findByPoster_Id(Integer posterId);

    @Override
    <S extends VodContentGroup>  S save(S content);

}
