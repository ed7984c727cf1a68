// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.data.web;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * Reads the "sort" request parameter: each value is "property", "property;asc" or "property;desc".
 */
public class SortParser {

    public static Sort parse(List<String> sorters) {
        if (sorters == null || sorters.isEmpty()) {
            return Sort.unsorted();
        }
        List<Sort.Order> orders = new ArrayList<>();
        for (String sorter : sorters) {
            if (sorter == null || sorter.trim().isEmpty()) {
                continue;
            }
            String[] parts = sorter.split(";", 2);
            Sort.Direction direction = parts.length > 1 && !parts[1].trim().isEmpty()
                    ? Sort.Direction.fromString(parts[1].trim())
                    : Sort.Direction.ASC;
            orders.add(new Sort.Order(direction, parts[0].trim()));
        }
        return Sort.by(orders);
    }
}
