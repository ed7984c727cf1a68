package ru.elrinex.middleware.repository.specification;

import java.io.Serializable;
import java.util.Collection;

import org.springframework.data.jpa.domain.Specification;

import ru.elrinex.middleware.model.Channel;

public class ChannelSpecs {

    /**
     * Channels whose id is in the collection. The caller passes a non-empty one.
     */
    public static Specification<Channel> findByIdsIn(Collection<Integer> ids) {
        return (Specification<Channel> & Serializable) (root, query, cb) -> root.get("id").in(ids);
    }
}
