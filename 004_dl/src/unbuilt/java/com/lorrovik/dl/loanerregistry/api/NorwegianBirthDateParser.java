/*
 * Turns a Norwegian national identification number into a birth date, or null. parseFrom requires
 * the validator to accept the number and the text to be eleven digits starting with 0-3. Then the
 * two-digit year and the three-digit serial pick a century through the YearIdentifier rules. Day
 * and month from the first four digits complete the date. Impossible dates, and dates not before
 * today, yield null.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.NorwegianPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;

/**
 * Extracts the birth date from a Norwegian national identification number (DDMMYY followed by a
 * three-digit serial and two check digits). The century is derived from the two-digit year (YY) and the serial:
 * <ul>
 *     <li>serial 000-499: 1900+YY</li>
 *     <li>serial 500-749 and YY 54-99: 1800+YY</li>
 *     <li>serial 900-999 and YY 40-99: 1900+YY</li>
 *     <li>serial 500-999 and YY 00-39: 2000+YY</li>
 * </ul>
 **/

@BirthDateParser.Handles(NationalIdentificationNumberType.NORWEGIAN)
@ApplicationScoped
public class NorwegianBirthDateParser extends AbstractBirthDateParser {

    private static final int YEAR_1800 = 1800;
    private static final int YEAR_1900 = 1900;

    /**
     * The four rules are disjoint in year or serial, so at most one matches whatever the check
     * order. Serials 750-899 with YY 40-99 match none, and neither do serials 500-749 with YY
     * 40-53.
     */
    private static final YearIdentifier YEAR_IDENTIFIER_1800 = new YearIdentifier(54, 99, 500, 749);
    private static final YearIdentifier YEAR_IDENTIFIER_1900_RULE_2 = new YearIdentifier(0, 99, 0, 499);
    private static final YearIdentifier YEAR_IDENTIFIER_2000 = new YearIdentifier(0, 39, 500, 999);
    private static final YearIdentifier YEAR_IDENTIFIER_1900_RULE_3 = new YearIdentifier(40, 99, 900, 999);

    /**
     * End-exclusive offsets into the eleven digits: DD 0-2, MM 2-4, YY 4-6, serial 6-9.
     */
    private static final int YEAR_BEGIN_INDEX = 4;
    private static final int YEAR_END_INDEX = 6;
    private static final int SERIAL_BEGIN_INDEX = 6;
    private static final int SERIAL_END_INDEX = 9;
    private static final int MONTH_BEGIN_INDEX = 2;
    private static final int MONTH_END_INDEX = 4;
    private static final int DAY_BEGIN_INDEX = 0;
    private static final int DAY_END_INDEX = 2;
    private static final int YEAR_2000 = 2000;


    /**
     * Pairs an inclusive two-digit year range with an inclusive serial range; a number fits only
     * when both hold.
     */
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

        private boolean isBetween(int value, int start, int end) {
            return value >= start && value <= end;
        }
    }

    public NorwegianBirthDateParser() {
        //intentionally empty
    }

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        // A fresh validator runs first. The pattern then guarantees eleven digits, so the later
        // substring and integer parsing cannot fail on length or non-digits.
        PersonIdentifierManager norwegianValidator = new NorwegianPersonIdentifierManager();
        if (!norwegianValidator.validateIdentifier(nationalIdentificationNumber)
                || !nationalIdentificationNumber.matches("[0-3]\\d{5}\\d{5}")) {
                return null;
            }

        LocalDate birthdate = extractBirthdateFromNationalNumber(nationalIdentificationNumber);
        // Requires a date strictly before today. A year read as 2030 while today is earlier
        // becomes null.
        return (birthdate != null && birthdate.isBefore(CiceroDateTime.today())) ? birthdate : null;
    }

    private LocalDate extractBirthdateFromNationalNumber(final String nationalIdentificationNumber) {
        // An empty year short-circuits to null before day and month are parsed.
        return getRealYear(nationalIdentificationNumber)
                .map(year -> buildBirthDate(getDateExcludingYear(nationalIdentificationNumber), year))
                .orElse(null);
    }

    private Optional<Integer> getRealYear(final String nationalIdentificationNumber) {
        Integer yearOfBirth = getYear(nationalIdentificationNumber);
        Integer serial = getSerial(nationalIdentificationNumber);

        // Examples: YY 05 with serial 123 gives 1905, and with serial 600 gives 2005. YY 60 with
        // serial 600 gives 1860, and with serial 950 gives 1960.
        if (YEAR_IDENTIFIER_1800.isYear(yearOfBirth, serial)) {
            return Optional.of(YEAR_1800 + yearOfBirth);
        } else if (YEAR_IDENTIFIER_1900_RULE_2.isYear(yearOfBirth, serial)) {
            return Optional.of(YEAR_1900 + yearOfBirth);
        } else if (YEAR_IDENTIFIER_1900_RULE_3.isYear(yearOfBirth, serial)) {
            return Optional.of(YEAR_1900 + yearOfBirth);
        } else if (YEAR_IDENTIFIER_2000.isYear(yearOfBirth, serial)) {
            return Optional.of(YEAR_2000 + yearOfBirth);
        }

        return Optional.empty();
    }

    private Integer getSerial(final String nationalIdentificationNumber) {
        return Integer.valueOf(nationalIdentificationNumber.substring(SERIAL_BEGIN_INDEX, SERIAL_END_INDEX));
    }

    private Integer getYear(final String nationalIdentificationNumber) {
        return Integer.valueOf(nationalIdentificationNumber.substring(YEAR_BEGIN_INDEX, YEAR_END_INDEX));
    }

    /**
     * Returns the DDMM prefix, which getMonth and getDayOfMonth slice with the same offsets.
     */
    private static String getDateExcludingYear(final String nationalIdentificationNumber) {
        return nationalIdentificationNumber.substring(DAY_BEGIN_INDEX, MONTH_END_INDEX);
    }

    private LocalDate buildBirthDate(String dateWithoutYear, int year) {
        // Impossible dates throw DateTimeException and become null. DDMM 3002 (30 February) and
        // 3501 (day 35) both give null.
        try {
            return LocalDate.of(year, getMonth(dateWithoutYear), getDayOfMonth(dateWithoutYear));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private int getMonth(String result) {
        return Integer.parseInt(result.substring(MONTH_BEGIN_INDEX, MONTH_END_INDEX));
    }

    private int getDayOfMonth(String nationalIdentificationNumber) {
        return Integer.parseInt(nationalIdentificationNumber.substring(DAY_BEGIN_INDEX, DAY_END_INDEX));
    }
}
