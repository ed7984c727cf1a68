package com.jalvinex.sf.server.types;

import java.util.TimeZone;

/** Converts a stored time zone id to a TimeZone. */
public class TimeZoneHandler {
    /** An empty or null id gives null; an unknown id gives GMT, as TimeZone.getTimeZone does. */
    public Object convertFromString(String value) {
        return value == null || value.isEmpty() ? null : TimeZone.getTimeZone(value);
    }
}
