/*
 * Spring component that keeps the middleware's date arithmetic in one place: current time, day
 * boundaries, interval shifts, and parsing and formatting strings. Most methods that return a Date
 * funnel into getLocalDateTimeWithInterval. That method truncates a LocalDateTime to the given
 * unit, shifts it by a signed interval and converts it back through the configured zone. The zone
 * defaults to the system zone, while the "now" variants read LocalDateTime.now() in the system
 * default zone before converting through the configured one.
 */
package ru.elrinex.middleware.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class DateProvider {
    private static final Logger logger = LogManager.getLogger();
    /**
     * 86400 seconds; used to reduce epoch seconds to a time of day.
     */
    public static final int SECONDS_PER_DAY = 3600 * 24;

    /**
     * Zone used to interpret Date values as local times and to convert results back; the no-arg
     * constructor keeps the system default.
     */
    private ZoneId zoneId = ZoneId.systemDefault();

    public DateProvider() {
        zoneId = ZoneId.systemDefault();
    }

    public DateProvider(ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    public Date getEpgDate(String dateString) throws ParseException {
        // Parses in the JVM default time zone with SimpleDateFormat's default lenient mode. A new
        // formatter is built on each call, so no non-thread-safe instance is shared.
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
    }

    /**
     * Truncates to the minute: null means now, otherwise the epoch-millisecond value given, e.g.
     * 12:34:56.789 becomes 12:34:00.
     */
    public Date getShortEpgDatetime(Long baseTime) {
        if (baseTime == null) {
            return getDatetimeNowWithInterval(0, ChronoUnit.MINUTES);
        } else {
            return getDatetimeWithInterval(new Date(baseTime), 0, ChronoUnit.MINUTES);
        }
    }

    public int getYear(String date) {
        // Accepts only ISO local date text; anything else throws DateTimeParseException.
        return LocalDate.parse(date).getYear();
    }

    public Date getNowTimeForTimeslot(int timeslot) {
        // Goes back two seconds per timeslot unit from the current instant, e.g. timeslot 30 gives
        // now minus 60 seconds. Multiplying by 1000L moves the product into long arithmetic.
        return new Date(System.currentTimeMillis() - timeslot * 2 * 1000L);
    }


    public int getSecondsForToday() {
        return getSecondsOnDate(getNow());
    }

    /**
     * Counts seconds since UTC midnight, not local midnight, because epoch seconds are reduced
     * modulo 86400, e.g. 90000 epoch seconds gives 3600.
     */
    public int getSecondsOnDate(Date date) {
        return (int) (getSeconds(date) % SECONDS_PER_DAY);
    }

    public long getNowSeconds() {
        return getNow().getTime() / 1000;
    }

    public long getSeconds(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * Current time truncated to the whole second.
     */
    public Date getNow() {
        return getDatetimeNowWithInterval(0, ChronoUnit.SECONDS);
    }

    public Date getNowPlusMinute() {
        return getDatetimeNowWithInterval(1, ChronoUnit.MINUTES);
    }

    public Date getDatetimePlusMinute(Date date) {
        return getDatetimeWithInterval(date, 1, ChronoUnit.MINUTES);
    }

    /**
     * Midnight of today, taken from LocalDateTime.now(), shifted back one day.
     */
    public Date getStartOfDayYesterday() {
        return getStartOfDayNowWithInterval(-1, ChronoUnit.DAYS);
    }

    public Date getStartOfDayToday() {
        return getStartOfDayNowWithInterval(0, ChronoUnit.DAYS);
    }

    public Date getStartOfDayTomorrow() {
        return getStartOfDayNowWithInterval(1, ChronoUnit.DAYS);
    }

    public Date getStartOfDayPlusWeek() {
        return getStartOfDayNowWithInterval(7, ChronoUnit.DAYS);
    }

    /**
     * month is 30 days
     */
    public Date getMonthStartOfDayWithInterval(Integer months) {
        // A null months throws NullPointerException on unboxing; negative values move backwards,
        // e.g. -2 gives midnight 60 days ago.
        return getStartOfDayNowWithInterval(30 * months, ChronoUnit.DAYS);
    }

    /**
     * month is 30 days
     */
    public Date getMonthStartOfDayWithInterval(Date date, Integer months) {
        return getStartOfDayWithInterval(date, months * 30, ChronoUnit.DAYS);
    }

    /**
     * Takes the date's midnight in the configured zone, then applies the shift. The shift
     * truncates to chronoUnit again, so a midnight value stays exact for DAYS, HOURS, MINUTES or
     * SECONDS.
     */
    public Date getStartOfDayWithInterval(Date date, Integer interval, ChronoUnit chronoUnit) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(date.toInstant(), zoneId)
                .toLocalDate()
                .atStartOfDay();

        return getLocalDateTimeWithInterval(localDateTime, interval, chronoUnit);
    }

    public Date getStartOfDayNowWithInterval(Integer interval, ChronoUnit chronoUnit) {
        LocalDateTime localDateTime = LocalDateTime.now()
                .toLocalDate()
                .atStartOfDay();

        return getLocalDateTimeWithInterval(localDateTime, interval, chronoUnit);
    }

    public Date getStartOfDay(Date date) {
        return getStartOfDayWithInterval(date, 0, ChronoUnit.DAYS);
    }

    /**
     * The end of day is the next day's midnight, an exclusive bound: any time on a day maps to
     * 00:00 of the following day.
     */
    public Date getEndOfDay(Date date) {
        return getStartOfDayWithInterval(date, 1, ChronoUnit.DAYS);
    }

    public Date getDatetimeWithInterval(Date date, Integer interval, ChronoUnit chronoUnit) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(date.toInstant(), zoneId);

        return getLocalDateTimeWithInterval(localDateTime, interval, chronoUnit);
    }

    public Date getDatetimeNowWithInterval(Integer interval, ChronoUnit chronoUnit) {
        LocalDateTime localDateTime = LocalDateTime.now();

        return getLocalDateTimeWithInterval(localDateTime, interval, chronoUnit);
    }

    public OffsetDateTime toOffsetDateTime(String value, String pattern) {
        // The value must contain a full date under the pattern. The result is midnight at offset
        // UTC, whatever the configured zone.
        return OffsetDateTime.of(LocalDate.parse(value, DateTimeFormatter.ofPattern(pattern)).atStartOfDay(), ZoneOffset.UTC);
    }

    public LocalDateTime toLocalDateTime(String value, String pattern) {
        return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern));
    }

    public LocalDate toLocalDate(String value, String pattern) {
        return LocalDate.parse(value, DateTimeFormatter.ofPattern(pattern));
    }

    public String format(TemporalAccessor temporal, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(temporal);
    }

    public String format(Date date, String pattern) {
        // Formats in UTC, unlike the java.time overload above, which formats the fields of the
        // temporal as they are.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return simpleDateFormat.format(date);
    }

    /**
     * Truncates before shifting, so 10:17:45 with interval 1 and MINUTES gives 10:18:00, not
     * 10:18:45. The interval is applied only for DAYS, HOURS, MINUTES and SECONDS. Any other unit
     * that truncatedTo accepts just truncates the value.
     */
    private Date getLocalDateTimeWithInterval(LocalDateTime localDateTime, Integer interval, ChronoUnit chronoUnit) {
        LocalDateTime roundedLocalDateTime = localDateTime.truncatedTo(chronoUnit);

        if (interval > 0) {
            switch (chronoUnit) {
                case DAYS: roundedLocalDateTime = roundedLocalDateTime.plusDays(Math.abs(interval)); break;
                case HOURS: roundedLocalDateTime = roundedLocalDateTime.plusHours(Math.abs(interval)); break;
                case MINUTES: roundedLocalDateTime = roundedLocalDateTime.plusMinutes(Math.abs(interval)); break;
                case SECONDS: roundedLocalDateTime = roundedLocalDateTime.plusSeconds(Math.abs(interval)); break;
            }
        } else if (interval < 0) {
            switch (chronoUnit) {
                case DAYS: roundedLocalDateTime = roundedLocalDateTime.minusDays(Math.abs(interval)); break;
                case HOURS: roundedLocalDateTime = roundedLocalDateTime.minusHours(Math.abs(interval)); break;
                case MINUTES: roundedLocalDateTime = roundedLocalDateTime.minusMinutes(Math.abs(interval)); break;
                case SECONDS: roundedLocalDateTime = roundedLocalDateTime.minusSeconds(Math.abs(interval)); break;
            }
        }

        // In a daylight-saving gap the local time moves forward by the length of the gap before
        // conversion.
        return Date.from(roundedLocalDateTime.atZone(zoneId).toInstant());
    }
}
