/*
 * Derives a birth date from a Finnish identity code that FinnishPersonIdentifierManager accepts.
 * The trimmed, upper-cased string gives day, month and two-digit year in its first six characters,
 * and the seventh character picks the century through centuryBaseFor. Unknown markers, impossible
 * dates, short strings and non-digits all give null.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.FinnishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.DateTimeException;
import java.time.LocalDate;

@ApplicationScoped
@BirthDateParser.Handles(NationalIdentificationNumberType.FINNISH)
public class FinnishBirthDateParser extends AbstractBirthDateParser {

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        final PersonIdentifierManager finnishValidator = new FinnishPersonIdentifierManager();
        if (!finnishValidator.validateIdentifier(nationalIdentificationNumber)) {
            return null;
        }
        try {
            // Upper-casing lets lower-case century letters match the switch cases.
            String hetu = nationalIdentificationNumber.trim().toUpperCase();
            int day = Integer.parseInt(hetu.substring(0, 2));         // DD
            int month = Integer.parseInt(hetu.substring(2, 4));       // MM
            int twoDigitYear = Integer.parseInt(hetu.substring(4, 6));// YY
            char centuryMarker = hetu.charAt(6);
            // For example, a code starting 010203A gets base 2000 and yields 2003-02-01.
            Integer centuryBase = centuryBaseFor(centuryMarker);
            if (centuryBase == null) {
                return null;
            }
            int fullYear = centuryBase + twoDigitYear;
            return LocalDate.of(fullYear, month, day);
        } catch (DateTimeException | IndexOutOfBoundsException | NumberFormatException e) {
            return null;
        }
    }

    private static Integer centuryBaseFor(char marker) {
        return switch (marker) {
            // The minus sign and the letters Y to U all map to the same base, so the marker only
            // decides the century.
            case '-', 'Y', 'X', 'W', 'V', 'U' -> 1900;
            case '+' -> 1800;
            case 'A', 'B', 'C', 'D', 'E', 'F' -> 2000;
            default -> null;
        };
    }
}
