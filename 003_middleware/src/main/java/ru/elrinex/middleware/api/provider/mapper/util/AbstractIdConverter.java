/*
 * Base for converters between entities and their ids: subclasses supply toId, while fromId loads
 * the entity through the given repository.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import java.io.Serializable;
import java.util.Optional;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.repository.BaseRepository;

@Component
public abstract class AbstractIdConverter<ENTITY, ID extends Serializable, R extends BaseRepository<ENTITY, ID>> {
    R repository;

    public AbstractIdConverter(R repository) {
        this.repository = repository;
    }

    public abstract ID toId(ENTITY entity);

    /**
     * A null id maps to null, while an id with no stored entity throws RuntimeException instead of
     * returning null.
     */
    public ENTITY fromId(ID id) {
        if (id == null) {
            return null;
        }
        Optional<ENTITY> entity = repository.findById(id);
        if (!entity.isPresent()) {
            throw new RuntimeException("Entity with ID '" + id + "' not found");
        }
        return entity.get();
    }
}
