/*
 * Converts between dates and strings in three styles: locale patterns looked up from Translations,
 * a fixed yyyy-MM-dd HH:mm:ss form for the national registry, and lenient parsing of yyyy-MM-dd or
 * dd-MM-yyyy. The static block builds all shared formatters once. The formatting methods return an
 * empty string for null, and the string-parsing methods return null for null or empty input.
 */
package com.lorrovik.dl.utils;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.LOG;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Stream;

import org.slf4j.Logger;

public final class DateUtils {
    private static final DateTimeFormatter dateFormatter;
    private static final DateTimeFormatter dateTimeFormatter;
    private static final DateTimeFormatter YMDFormatter;
    private static final DateTimeFormatter DMYFormatter;
    private static final DateTimeFormatter ACTIVE_TIME_PATTERN_AT_NL;
    private static final Logger logger = LOG.get();

    static {
        // Both translated patterns are fetched at class load. Any failure is logged and rethrown
        // as DateTimeException, which makes class initialization fail, so every later use of the
        // class fails too.
        try {
            dateFormatter = DateTimeFormatter.ofPattern(Translations.translate("dateFormat"));
            dateTimeFormatter = DateTimeFormatter.ofPattern(Translations.translate("dateTimeFormat"));
            YMDFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            DMYFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            ACTIVE_TIME_PATTERN_AT_NL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        } catch (RuntimeException re) {
            logger.warn("There was an issue creating the date formatters: {}", re.getMessage());
            throw new DateTimeException(re.getMessage(), re);
        }
    }

    private DateUtils() {
    }

    public static String dateToString(LocalDate date) {
        if (date == null) {
            return "";
        }

        return dateFormatter.format(date);
    }

    public static String dateTimeToDateString(LocalDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }

        // Applies the translated date pattern to a date-time, so only the fields that pattern
        // names are printed.
        return dateFormatter.format(dateTime);
    }

    public static String dateTimeToDateTimeString(LocalDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }

        return dateTimeFormatter.format(dateTime);
    }

    public static String dateTimeToNationalRegistryString(LocalDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }

        return ACTIVE_TIME_PATTERN_AT_NL.format(dateTime);
    }

    public static LocalDateTime nationalRegistryStringToDateTime(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return null;
        }

        // Input must match the registry pattern exactly; anything else throws
        // DateTimeParseException.
        return LocalDateTime.parse(dateTime, ACTIVE_TIME_PATTERN_AT_NL);
    }

    public static LocalDate dateStringToDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }

        // Parses with the translated date pattern and throws DateTimeParseException on a mismatch,
        // unlike SafelyParseYMDorDMY.
        return LocalDate.parse(date, dateFormatter);
    }

    public static LocalDate min(LocalDate... dates) {
        // Null entries are skipped, and if none remain the result is null.
        return Stream.of(dates).filter(d -> d != null).min(Comparator.naturalOrder()).orElse(null);
    }

    public static String format(String pattern, LocalDate date) {
        // Builds a new formatter on each call from the caller's pattern with the default locale,
        // independent of the static formatters.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault());
        return date == null ? "" : dateTimeFormatter.format(date);
    }

    public static LocalDate SafelyParseYMDorDMY(String date) {
        if (date == null) return null;
        final String trimmedDate = date.trim();

        // Year-first is tried before day-first, and a string matching neither gives null instead
        // of an exception.
        LocalDate birthdate = parseDate(trimmedDate, YMDFormatter);
        if (birthdate == null) {
            birthdate = parseDate(trimmedDate, DMYFormatter);
        }

        return birthdate;
    }

    private static LocalDate parseDate(String value, DateTimeFormatter formatter) {
        try {
            return LocalDate.parse(value, formatter);
        } catch (DateTimeParseException e) {
            // If the date is not parsable, 'null' will be returned
            return null;
        }
    }

    public static LocalDateTime convertUTCToSystemTime(LocalDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Reads the value as UTC wall-clock time and returns the same instant as wall-clock time
        // in the JVM default zone. For example, 10:00 becomes 12:00 where that zone is two hours
        // ahead of UTC.
        ZonedDateTime utcZonedDateTime = dateTime.atZone(ZoneOffset.UTC);
        ZonedDateTime systemZonedDateTime = utcZonedDateTime.withZoneSameInstant(ZoneId.systemDefault());
        return systemZonedDateTime.toLocalDateTime();
    }
}
