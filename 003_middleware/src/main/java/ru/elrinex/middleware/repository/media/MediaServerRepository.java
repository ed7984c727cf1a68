package ru.elrinex.middleware.repository.media;

import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link MediaServer} entity.
 * 
 * @see BaseRepository
 */
public interface MediaServerRepository extends BaseRepository<MediaServer, Integer> {
}
