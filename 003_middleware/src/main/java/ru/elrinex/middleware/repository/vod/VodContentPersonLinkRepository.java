/*
 * Spring Data repository that finds the single link tying a given content, person and role
 * together by their ids.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentPersonLinkRepository extends BaseRepository<VodContentPersonLink, Integer> {

    VodContentPersonLink findOneByVodContent_IdAndPerson_IdAndRole_Id(Integer contentId, Integer personId, Integer roleId);

}
