/*
 * Spring Data repository for Image entities, adding an id-only query filtered by size.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Image;

public interface ImageRepository extends BaseRepository<Image, Integer> {

    /**
     * Returns ids of images whose size is strictly below the argument; with 100, an image of size
     * 100 is excluded.
     */
    @Query(nativeQuery = true, value = "SELECT image.id FROM image WHERE size < ?1")
    List<Integer> findBySizeGreaterThanEqual(Integer size);
}
