/*
 * Spring Data repository for Rating entities, keyed by Long ids.
 */
package ru.elrinex.middleware.repository.rating;

import ru.elrinex.middleware.model.rating.Rating;
import ru.elrinex.middleware.repository.BaseRepository;

public interface RatingRepository extends BaseRepository<Rating, Long> {
}
