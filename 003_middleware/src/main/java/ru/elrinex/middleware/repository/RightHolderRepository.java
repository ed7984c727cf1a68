/*
 * Spring Data repository for RightHolder entities with Integer ids, using only inherited
 * operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.RightHolder;

public interface RightHolderRepository extends BaseRepository<RightHolder, Integer> {
}
