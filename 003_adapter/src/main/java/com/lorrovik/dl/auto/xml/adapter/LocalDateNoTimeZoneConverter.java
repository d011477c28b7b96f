/*
 * Converts dates in plain ISO form in both directions, with no zone conversion.
 */
package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateNoTimeZoneConverter extends XmlAdapter<String, LocalDate> {

    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ISO_DATE;

    private LocalDateNoTimeZoneConverter() {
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
        // ISO_DATE also accepts a trailing offset, but the offset is ignored.
        return LocalDate.parse(value, DATE_FORMATTER);
    }

    public static String printLocalDate(LocalDate localDate) {
        // A LocalDate has no offset field, so no offset is printed.
        return localDate.format(DATE_FORMATTER);
    }
}
