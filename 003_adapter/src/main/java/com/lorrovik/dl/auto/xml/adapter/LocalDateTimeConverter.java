package com.lorrovik.dl.auto.xml.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * JAXBs adapter for converting String into LocalDateTime and reverse.
 */
public class LocalDateTimeConverter extends XmlAdapter<String, LocalDateTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private LocalDateTimeConverter() {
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
        // Input must carry an offset; it is dropped, not converted, so "10:00+05:00" yields 10:00
        // local time.
        return LocalDateTime.parse(value, FORMATTER);
    }

    public static String printLocalDateTime(LocalDateTime localDateTime) {
        ZoneId myZone = ZoneId.systemDefault(); // system default zone id
        ZonedDateTime rightNow = localDateTime.atZone(myZone); // getting the date and time info with the zone id value
        // The offset is the system zone's offset at this specific date-time, so it varies with
        // daylight saving.
        ZoneOffset offset = rightNow.getOffset(); // get the hour offset (ex: '+01:00')
        OffsetDateTime rightNowOffSet = localDateTime.atOffset(offset); // getting the date and time info plus the offset value (ex: '+01:00')
        // Fractions are kept, unlike the UTC converters. Printing then parsing gives back the same
        // local value.
        return rightNowOffSet.format(FORMATTER);
    }
}
