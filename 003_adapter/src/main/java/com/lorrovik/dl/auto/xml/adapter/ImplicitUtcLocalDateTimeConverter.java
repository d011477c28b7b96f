/*
 * Converts between UTC date-time text with no zone suffix and LocalDateTime values in the JVM
 * default zone. The JAXB methods delegate to static helpers, so the result depends on the default
 * zone at call time.
 */
package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * JAXBs adapter for converting String containing UTC time without a zone designator
 * into LocalDateTime and reverse.
 */
public class ImplicitUtcLocalDateTimeConverter extends XmlAdapter<String, LocalDateTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    private ImplicitUtcLocalDateTimeConverter() {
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
        // The text is taken to be UTC and moved into the default zone. With a default zone of
        // -05:00, 10:00:00 becomes 05:00.
        return LocalDateTime.parse(value, FORMATTER)
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime();
    }

    public static String printLocalDateTime(LocalDateTime localDateTime) {
        // Shifts the local value back to UTC. Dropping sub-second precision first means the output
        // never carries a fraction, and no Z is added.
        return localDateTime.truncatedTo(ChronoUnit.SECONDS)
                .atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(FORMATTER);
    }
}
