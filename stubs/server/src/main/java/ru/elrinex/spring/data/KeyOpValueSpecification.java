// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.data;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * A KeyOpValueCriteria as a JPA predicate. The key is a dotted property path; its inner parts are left-joined,
 * and a collection among them makes the query distinct. The value is converted to the type of the path; "null"
 * with = or != tests for null; "in" takes a comma-separated list or a collection; "like" ignores case. A null
 * key gives no predicate.
 */
public class KeyOpValueSpecification<T> implements Specification<T> {

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private final KeyOpValueCriteria criteria;

    public KeyOpValueSpecification(KeyOpValueCriteria criteria) {
        this.criteria = criteria;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        if (criteria.getKey() == null) {
            return null;
        }
        Path<?> path = getPath(root, query);
        Class<?> type = path.getJavaType();
        String operation = criteria.getOperation().trim().toLowerCase();
        Object value = criteria.getValue();
        switch (operation) {
            case "=":
            case "==":
                return "null".equals(value) ? cb.isNull(path) : cb.equal(path, convert(value, type));
            case "!=":
            case "<>":
                return "null".equals(value) ? cb.isNotNull(path) : cb.notEqual(path, convert(value, type));
            case "<":
                return cb.lessThan((Expression<Comparable>) path, (Comparable) convert(value, type));
            case ">":
                return cb.greaterThan((Expression<Comparable>) path, (Comparable) convert(value, type));
            case "<=":
                return cb.lessThanOrEqualTo((Expression<Comparable>) path, (Comparable) convert(value, type));
            case ">=":
                return cb.greaterThanOrEqualTo((Expression<Comparable>) path, (Comparable) convert(value, type));
            case "like":
                Expression<String> text = type == String.class ? (Expression<String>) path : path.as(String.class);
                return cb.like(cb.lower(text), String.valueOf(value).toLowerCase());
            case "in":
                List<Object> values = new ArrayList<>();
                Collection<?> items = value instanceof Collection ? (Collection<?>) value : splitList(String.valueOf(value));
                for (Object item : items) {
                    values.add(convert(item, type));
                }
                return values.isEmpty() ? cb.disjunction() : path.in(values);
            default:
                throw new IllegalArgumentException("Unknown filter operation: " + criteria);
        }
    }

    private Path<?> getPath(Root<T> root, CriteriaQuery<?> query) {
        String[] parts = criteria.getKey().split("\\.");
        From<?, ?> from = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Join<?, ?> join = from.join(parts[i], JoinType.LEFT);
            if (join.getAttribute().isCollection()) {
                query.distinct(true);
            }
            from = join;
        }
        return from.get(parts[parts.length - 1]);
    }

    private static List<String> splitList(String value) {
        List<String> result = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Class<?> type) {
        if (value == null || !(value instanceof String) || type == String.class) {
            return value;
        }
        String text = ((String) value).trim();
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        } else if (type == Short.class || type == short.class) {
            return Short.valueOf(text);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(text);
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(text);
        } else if (type == BigDecimal.class) {
            return new BigDecimal(text);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        } else if (Date.class.isAssignableFrom(type)) {
            return parseDate(text);
        }
        return value;
    }

    private static Date parseDate(String text) {
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String format : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(format).parse(text);
            } catch (ParseException e) {
                // the next format may fit
            }
        }
        throw new IllegalArgumentException("Unparsable date: " + text);
    }
}
