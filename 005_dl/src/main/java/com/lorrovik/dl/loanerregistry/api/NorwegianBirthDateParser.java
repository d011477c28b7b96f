/*
 * Derives a birth date from a Norwegian national identity number. After validation and a format
 * check, the two-digit year and the three-digit serial together pick the century from four
 * YearIdentifier ranges, and the first four characters give day and month. Numbers outside every
 * range, impossible dates and dates not before today give null.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.NorwegianPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Optional;

@ApplicationScoped
@BirthDateParser.Handles(NationalIdentificationNumberType.NORWEGIAN)
public class NorwegianBirthDateParser extends AbstractBirthDateParser {

    private static final int YEAR_1800 = 1800;

    private static final int YEAR_1900 = 1900;

    /**
     * Arguments are start year, end year, start serial, end serial, all inclusive: years 54-99
     * with serials 500-749 map to the 1800s, so year 85 with serial 600 gives 1885.
     */
    private static final YearIdentifier YEAR_IDENTIFIER_1800 = new YearIdentifier(
        54,
        99,
        500,
        749
    );

    /**
     * Serials 0-499 map every two-digit year to the 1900s, so year 10 with serial 100 gives 1910.
     */
    private static final YearIdentifier YEAR_IDENTIFIER_1900_RULE_2 = new YearIdentifier(
        0,
        99,
        0,
        499
    );

    /**
     * Years 0-39 with serials 500-999 map to the 2000s, so year 10 with serial 600 gives 2010.
     */
    private static final YearIdentifier YEAR_IDENTIFIER_2000 = new YearIdentifier(
        0,
        39,
        500,
        999
    );

    /**
     * Years 40-99 with serials 900-999 also map to the 1900s, so year 85 with serial 950 gives
     * 1985.
     */
    private static final YearIdentifier YEAR_IDENTIFIER_1900_RULE_3 = new YearIdentifier(
        40,
        99,
        900,
        999
    );

    /**
     * Substring ends are exclusive: characters 0-1 hold the day, 2-3 the month, 4-5 the year and
     * 6-8 the serial, and the last two characters are not read.
     */
    private static final int YEAR_BEGIN_INDEX = 4;
    private static final int YEAR_END_INDEX = 6;
    private static final int SERIAL_BEGIN_INDEX = 6;
    private static final int SERIAL_END_INDEX = 9;
    private static final int MONTH_BEGIN_INDEX = 2;
    private static final int MONTH_END_INDEX = 4;
    private static final int DAY_BEGIN_INDEX = 0;
    private static final int DAY_END_INDEX = 2;

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        final PersonIdentifierManager norwegianValidator = new NorwegianPersonIdentifierManager();
        // The pattern requires exactly eleven digits with a first digit from 0 to 3, so day values
        // of 40 or more never reach parsing and every substring below holds only digits.
        if (norwegianValidator.validateIdentifier(nationalIdentificationNumber) &&
            nationalIdentificationNumber.matches("[0-3]\\d{5}\\d{5}")
        ) {
            LocalDate birthdate = extractBirthdateFromNationalNumber(nationalIdentificationNumber);
            return birthdate != null
                ? birthdate.isBefore(CiceroDateTime.today()) ? birthdate : null
                : null;
        }
        return null;
    }

    private LocalDate extractBirthdateFromNationalNumber(String personId) {
        return getRealYear(personId)
            .map(year -> buildBirthDate(getDateExcludingYear(personId),year))
            .orElse(null);
    }

    private static final int YEAR_2000 = 2000;
    /**
     * The four ranges do not overlap, so their order does not change the result. Gaps such as year
     * 85 with serial 800, or year 45 with serial 600, match no range and give empty.
     */
    private Optional<Integer> getRealYear(String personId) {
        Integer year = getYear(personId);
        Integer serial = getSerial(personId);
        if (YEAR_IDENTIFIER_1800.isYear(year, serial)) {
            return Optional.of(YEAR_1800 + year);
        }
        if (YEAR_IDENTIFIER_1900_RULE_2.isYear(year, serial)) {
            return Optional.of(YEAR_1900 + year);
        }
        if (YEAR_IDENTIFIER_1900_RULE_3.isYear(year, serial)) {
            return Optional.of(YEAR_1900 + year);
        }
        if (YEAR_IDENTIFIER_2000.isYear(year, serial)) {
            return Optional.of(YEAR_2000 + year);
        }
        return Optional.empty();
    }

    private Integer getSerial(String personId) {
        return Integer.valueOf(personId.substring(SERIAL_BEGIN_INDEX, SERIAL_END_INDEX));
    }

    private Integer getYear(String personId) {
        return Integer.valueOf(personId.substring(YEAR_BEGIN_INDEX, YEAR_END_INDEX));
    }

    private static String getDateExcludingYear(String personId) {
        return personId.substring(DAY_BEGIN_INDEX, MONTH_END_INDEX);
    }

    private LocalDate buildBirthDate(String date, int year) {
        try {
            return LocalDate.of(year, getMonth(date), getDayOfMonth(date));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private int getMonth(String date) {
        return Integer.parseInt(date.substring(MONTH_BEGIN_INDEX, MONTH_END_INDEX));
    }

    private int getDayOfMonth(String date) {
        return Integer.parseInt(date.substring(DAY_BEGIN_INDEX, DAY_END_INDEX));
    }

    private static class YearIdentifier {

        private final int startYear;
        private final int endYear;
        private final int startSerial;
        private final int endSerial;

        public YearIdentifier(int startYear, int endYear, int startSerial, int endSerial) {
            this.startYear = startYear;
            this.endYear = endYear;
            this.startSerial = startSerial;
            this.endSerial = endSerial;
        }

        private boolean isYear(int year, Integer serial) {
            return isBetween(serial, startSerial, endSerial) && isBetween(year, startYear, endYear);
        }

        private boolean isBetween(int year, int startYear, int endYear) {
            return year >= startYear && year <= endYear;
        }
    }

}
