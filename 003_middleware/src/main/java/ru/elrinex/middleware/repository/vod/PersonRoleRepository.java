/*
 * Spring Data repository for PersonRole that looks up a role by its exact name.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.repository.BaseRepository;

public interface PersonRoleRepository extends BaseRepository<PersonRole, Integer> {

    PersonRole findByName(String name);

}
