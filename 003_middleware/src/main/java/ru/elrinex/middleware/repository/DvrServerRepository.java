/*
 * Spring Data repository for DvrServer entities with Integer ids, using only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.dvrserver.DvrServer;

public interface DvrServerRepository extends BaseRepository<DvrServer, Integer> {

}
