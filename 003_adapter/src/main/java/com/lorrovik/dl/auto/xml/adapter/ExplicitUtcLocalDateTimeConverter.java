/*
 * Converts between UTC date-time text that ends in a zone suffix and LocalDateTime values in the
 * JVM default zone. The JAXB methods delegate to static helpers that shift the same instant
 * between UTC and the default zone, so both directions depend on that zone when called.
 */
package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * JAXBs adapter for converting String containing UTC time with Z at the end
 * into LocalDateTime and reverse.
 */
public class ExplicitUtcLocalDateTimeConverter extends XmlAdapter<String, LocalDateTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    private ExplicitUtcLocalDateTimeConverter() {
        // Hide constructor
    }

    @Override
    public LocalDateTime unmarshal(String value) {
        return parseLocalDateTime(value);
    }

    @Override
    public String marshal(LocalDateTime localDateTime) {
        return printLocalDateTime(localDateTime);
    }

    public static LocalDateTime parseLocalDateTime(CharSequence value) {
        // Drops the last character without checking it, reads the rest as UTC and converts it to
        // local time. With a default zone of +02:00, 10:00:00Z becomes 12:00. An empty value fails
        // in subSequence.
        return LocalDateTime.parse(value.subSequence(0, value.length() - 1), FORMATTER)
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime();
    }

    public static String printLocalDateTime(LocalDateTime localDateTime) {
        // Truncation removes fractional seconds, so the output always ends in whole seconds
        // followed by the appended Z.
        return localDateTime.truncatedTo(ChronoUnit.SECONDS)
                .atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(FORMATTER) + "Z";
    }
}
