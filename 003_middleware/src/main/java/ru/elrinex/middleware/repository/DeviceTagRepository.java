/*
 * Spring Data repository for DeviceTag entities with Integer ids, using only BaseRepository
 * operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.DeviceTag;

public interface DeviceTagRepository extends BaseRepository<DeviceTag, Integer> {

}
