package ru.elrinex.middleware.api.tvipapi.controller.validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import ru.elrinex.middleware.repository.BaseRepository;

/**
 * Helper class to validate category or tag ids (supplied as client parameters).
 * Resolves the ids to the matching entities, if any
 */

public abstract class VodSearchProcessor<T, R extends BaseRepository<T, Integer>> {

    private final R repository;

    protected VodSearchProcessor(R repository) {
        this.repository = repository;
    }

    /**
     * Validates and retrieves categories or tags by id
     *
     * @param ids list of id numbers
     * @return list of found items. Empty list will be returned if no parameters were given,
     * null if ids were given but none of them was found
     */
    public List<T> getValidSearchEntities(List<Integer> ids) {
        List<T> entries = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        // Each id is looked up on its own, keeping the order of ids. Unknown ids are dropped and
        // repeated ids repeat, e.g. [3, 99, 3] with 99 missing gives [item3, item3].
        for (Integer id : ids) {
            Optional<T> t = repository.findById(id);
            if (t.isPresent()) {
                entries.add(t.get());
            }
        }
        // null differs from the empty list above, so callers can tell unknown ids from no ids.
        if (!ids.isEmpty() && entries.isEmpty()) {
            return null;
        }
        return entries;
    }

}
