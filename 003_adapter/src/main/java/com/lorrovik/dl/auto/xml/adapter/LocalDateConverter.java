/*
 * Reads dates written with or without an offset, and writes dates with the system zone's offset.
 * Both directions go through the static helpers, which other code can also call directly.
 */
package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * JAXBs adapter for converting String into LocalDate and reverse.
 */
public class LocalDateConverter extends XmlAdapter<String, LocalDate> {

    private static final DateTimeFormatter ISO_OFFSET_DATE_FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE;
    private static final DateTimeFormatter ISO_DATE_FORMATTER = DateTimeFormatter.ISO_DATE;

    private LocalDateConverter() {
        // Hide constructor
    }

    @Override
    public LocalDate unmarshal(String value) {
        return parseLocalDate(value);
    }

    @Override
    public String marshal(LocalDate localDate) {
        return printLocalDate(localDate);
    }

    public static LocalDate parseLocalDate(CharSequence value) {
        try {
            // The offset form is tried first. The offset is parsed but does not change the date.
            return LocalDate.parse(value, ISO_OFFSET_DATE_FORMATTER);
        } catch (DateTimeParseException e) {
            // Used for text without an offset. A failure here propagates to the caller.
            return LocalDate.parse(value, ISO_DATE_FORMATTER);
        }
    }

    public static String printLocalDate(LocalDate localDate) {
        // Appends the default zone's offset at the start of that day, for example +01:00. Parsing
        // that text returns the same date.
        return localDate.atStartOfDay(ZoneId.systemDefault()).format(ISO_OFFSET_DATE_FORMATTER);
    }
}
