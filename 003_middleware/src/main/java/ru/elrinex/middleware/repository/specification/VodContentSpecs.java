/*
 * Builds reusable JPA criteria filters for VodContent: a case-insensitive substring match on
 * either name column, an enabled flag, and membership in any of a list of tags or categories. Each
 * factory returns a serializable lambda that callers combine with Specification's and/or. A lambda
 * that returns null adds no restriction, so a null or empty argument leaves the query unfiltered.
 */
package ru.elrinex.middleware.repository.specification;

import java.io.Serializable;
import java.util.List;

import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentSpecs {

    public static Specification<VodContent> findByAnyName(String name) {
        return (Specification<VodContent> & Serializable) (root, query, cb) -> {
            if (name != null && !name.isEmpty()) {
                String upperCaseName = name.toUpperCase();
                // The column and the input are both upper-cased, so searching "matrix" matches
                // "The Matrix" in either name or originalName.
                return cb.or(cb.like(cb.upper(root.get("name")), "%" + upperCaseName + "%"),
                        cb.like(cb.upper(root.get("originalName")), "%" + upperCaseName + "%"));
            }
            return null;
        };
    }

    public static Specification<VodContent> findEnabled() {
        return (Specification<VodContent> & Serializable) (root, query, cb) ->
                cb.equal(root.get("enabled"), Boolean.TRUE);
    }

    public static Specification<VodContent> findByAnyOfTags(List<Tag> vodTags) {
        return (Specification<VodContent> & Serializable) (root, query, cb) -> {
            // The query is marked distinct even when the list is empty and no join is made,
            // because the inner join to tags can repeat a content row.
            query.distinct(true);
            if (vodTags != null && !vodTags.isEmpty()) {
                Join<VodContent, Tag> join = root.join("tags", JoinType.INNER);
                Predicate p = null;
                for (Tag vodTag : vodTags) {
                    Predicate newPredicate = cb.equal(join.get("id"), vodTag.getId());
                    // The ids are folded into one OR chain, so tags with ids 3 and 7 give id = 3
                    // OR id = 7.
                    p = p == null ? newPredicate : cb.or(p, newPredicate);
                }
                return p;
            }
            return null;
        };
    }

    public static Specification<VodContent> findByAnyOfCategories(List<VodContentCategory> vodContentCategories) {
        return (Specification<VodContent> & Serializable) (root, query, cb) -> {
            // This sets distinct on the whole query, as the tag filter does, so combining both
            // filters still yields each content row once.
            query.distinct(true);
            if (vodContentCategories != null && !vodContentCategories.isEmpty()) {
                Join<VodContent, VodContentCategory> join = root.join("category", JoinType.INNER);
                Predicate p = null;
                for (VodContentCategory vodContentCategory : vodContentCategories) {
                    Predicate newPredicate = cb.equal(join.get("id"), vodContentCategory.getId());
                    p = p == null ? newPredicate : cb.or(p, newPredicate);
                }
                return p;
            }
            return null;
        };
    }
}
