package ru.elrinex.middleware.repository.media;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link Media} entity.
 * 
 * @see BaseRepository
 */
public interface MediaRepository extends BaseRepository<Media, Integer> {

	/**
	 * Searches for all channel related media
	 */
	@Query(nativeQuery = true, value = "SELECT m.* FROM media m INNER JOIN channel_media chm ON m.id = chm.media_list_id WHERE chm.channel_id=?")
	List<Media> findAllByChannelId(Integer channelId);
}
