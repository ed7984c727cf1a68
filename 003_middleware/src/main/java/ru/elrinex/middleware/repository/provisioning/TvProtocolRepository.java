/*
 * Spring Data repository for TvProtocol entities, keyed by Integer, with inherited operations
 * only.
 */
package ru.elrinex.middleware.repository.provisioning;

import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.repository.BaseRepository;

public interface TvProtocolRepository extends BaseRepository<TvProtocol, Integer> {

}
