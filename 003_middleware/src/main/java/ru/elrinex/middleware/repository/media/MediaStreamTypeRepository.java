package ru.elrinex.middleware.repository.media;

import ru.elrinex.middleware.model.media.MediaStreamType;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link MediaStreamType} entity.
 * 
 * @see BaseRepository
 */
public interface MediaStreamTypeRepository extends BaseRepository<MediaStreamType, Integer> {
}
