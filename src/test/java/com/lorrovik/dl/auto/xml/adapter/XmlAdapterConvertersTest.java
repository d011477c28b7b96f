/*
 * Checks the converters behind the generated XML adapters in both directions: date-times with an
 * explicit Z, with no zone, or with an offset that is dropped; dates with and without a zone;
 * Integer; and UUID.
 */
package com.lorrovik.dl.auto.xml.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

/**
 * The converters the generated XML classes use: text as it appears in a message, the value the
 * generated field holds, and the text written back.
 */
class XmlAdapterConvertersTest {

    /**
     * Moves a UTC wall-clock time into the machine's default zone so the expected values hold on
     * any machine.
     */
    private static LocalDateTime utcInSystemZone(LocalDateTime utc) {
        return utc.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    @Test
    void dateTimesAreReadIntoLocalValuesAndWrittenBack() {
        LocalDateTime utcTen = LocalDateTime.of(2024, 3, 1, 10, 0, 0);

        // The Z is applied, so the local value is 10:00 UTC shifted to the system zone; printing
        // shifts it back and adds Z.
        LocalDateTime explicit = ExplicitUtcLocalDateTimeConverter.parseLocalDateTime("2024-03-01T10:00:00Z");
        assertEquals(utcInSystemZone(utcTen), explicit);
        assertEquals("2024-03-01T10:00:00Z", ExplicitUtcLocalDateTimeConverter.printLocalDateTime(explicit));

        LocalDateTime implicit = ImplicitUtcLocalDateTimeConverter.parseLocalDateTime("2024-03-01T10:00:00");
        assertEquals(utcInSystemZone(utcTen), implicit);
        // Fractions are cut on output.
        assertEquals("2024-03-01T10:00:00",
                ImplicitUtcLocalDateTimeConverter.printLocalDateTime(implicit.plusNanos(500_000_000)));
        // This converter takes no zone, so text ending in Z fails to parse.
        assertThrows(DateTimeParseException.class,
                () -> ImplicitUtcLocalDateTimeConverter.parseLocalDateTime("2024-03-01T10:00:00Z"));

        // The offset is dropped, not applied.
        LocalDateTime withOffset = LocalDateTimeConverter.parseLocalDateTime("2024-03-01T10:00:00+05:00");
        // "10:00+05:00" gives 10:00 local, not 05:00 UTC.
        assertEquals(utcTen, withOffset);
        String printed = LocalDateTimeConverter.printLocalDateTime(withOffset);
        // Checks only the round trip, not the printed text, which may carry an offset.
        assertEquals(withOffset, LocalDateTimeConverter.parseLocalDateTime(printed));
    }

    @Test
    void datesNumbersAndIdsConvertBothWays() {
        LocalDate march = LocalDate.of(2024, 3, 1);
        // The "+02:00" suffix is ignored and the date is kept.
        assertEquals(march, LocalDateConverter.parseLocalDate("2024-03-01+02:00"));
        assertEquals(march, LocalDateConverter.parseLocalDate("2024-03-01"));
        String printedDate = LocalDateConverter.printLocalDate(march);
        // The printed suffix is the default zone's offset at the start of that day; on a UTC
        // machine that offset id is "Z", giving "2024-03-01Z".
        assertEquals(march.atStartOfDay(ZoneId.systemDefault()).getOffset().getId(),
                printedDate.substring("2024-03-01".length()));
        assertEquals(march, LocalDateConverter.parseLocalDate(printedDate));

        assertEquals(march, LocalDateNoTimeZoneConverter.parseLocalDate("2024-03-01+02:00"));
        assertEquals("2024-03-01", LocalDateNoTimeZoneConverter.printLocalDate(march));

        assertEquals(Integer.valueOf(17), IntegerAdapter.parseInteger("17"));
        assertEquals("17", IntegerAdapter.printInteger(17));
        // Null passes through printing as null.
        assertNull(IntegerAdapter.printInteger(null));
        assertThrows(NumberFormatException.class, () -> IntegerAdapter.parseInteger("x"));

        String id = "123e4567-e89b-12d3-a456-426614174000";
        // Round trip of a canonical lower-case UUID string.
        assertEquals(id, UUIDAdapter.printUUID(UUIDAdapter.parseUUID(id)));
    }
}
