/*
 * Spring Data repository for MediaTypeSelectionRule entities.
 */
package ru.elrinex.middleware.repository.media;

import java.util.List;

import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.repository.BaseRepository;

/**
 * CRUD repository for {@link MediaTypeSelectionRule} entity.
 * 
 * @see ru.elrinex.middleware.repository.BaseRepository
 */
public interface MediaTypeSelectionRuleRepository extends BaseRepository<MediaTypeSelectionRule, Integer> {

	/**
	 * Derived query returning every rule sorted by ascending priority, so index 0 holds the
	 * smallest value.
	 */
	List<MediaTypeSelectionRule> findAllByOrderByPriorityAsc();

}
