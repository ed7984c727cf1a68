/*
 * Spring Data repository for RatingSource entities.
 */
package ru.elrinex.middleware.repository.rating;

import ru.elrinex.middleware.model.rating.RatingSource;
import ru.elrinex.middleware.model.rating.RatingSourceProvider;
import ru.elrinex.middleware.repository.BaseRepository;

public interface RatingSourceRepository extends BaseRepository<RatingSource, Integer> {

	/**
	 * Single-result lookup: no match returns null, and more than one match makes Spring Data
	 * throw.
	 */
	RatingSource findByParserProvider(RatingSourceProvider parserProvider);

}
