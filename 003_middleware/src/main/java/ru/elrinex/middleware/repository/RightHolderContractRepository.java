/*
 * Spring Data repository for RightHolderContract entities with Integer ids, using only inherited
 * operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.RightHolderContract;

public interface RightHolderContractRepository extends BaseRepository<RightHolderContract, Integer> {
}
