// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.mapper;

import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * Converts between dates and Unix timestamps in seconds, for MapStruct mappers.
 */
@Component
public class DateTimestampMapper {

    public Integer asTimestamp(Date date) {
        return date == null ? null : (int) (date.getTime() / 1000L);
    }

    public Date fromTimestamp(Integer timestamp) {
        return timestamp == null ? null : new Date(timestamp * 1000L);
    }
}
