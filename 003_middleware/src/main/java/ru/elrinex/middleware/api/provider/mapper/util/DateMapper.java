/*
 * Converts between Date and strings in the pattern yyyy-MM-dd'T'HH:mm:ssZZZ, passing null through
 * in both directions.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class DateMapper {
    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between concurrent
     * callers.
     */
    public String convertToString(Date date) {
        return date != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ").format(date) : null;
    }

    /**
     * Text that does not match the pattern surfaces as a RuntimeException wrapping the
     * ParseException.
     */
    public Date convertToDate(String date) {
        try {
            return (date != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ").parse(date) : null);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
