/*
 * Derives a birth date from a Danish CPR string. The string must pass
 * DanishPersonIdentifierManager validation and be all digits; then the first six characters give
 * day, month and two-digit year, and extractYear picks the century from the seventh digit. Invalid
 * input, an impossible date or a date that is not before today all give null rather than an
 * exception.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.DanishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.DateTimeException;
import java.time.LocalDate;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@BirthDateParser.Handles(NationalIdentificationNumberType.DANISH)
public class DanishBirthDateParser extends AbstractBirthDateParser {

    public static final int YEAR_1800 = 1800;

    public static final int YEAR_1900 = 1900;

    public static final int YEAR_2000 = 2000;

    /**
     * For first serial digits 4 and 9, two-digit years below this go to the 2000s and the rest to
     * the 1900s: 36 gives 2036, 37 gives 1937.
     */
    private static final int CPR_SERIAL_NUMBER_CUTOFF_1900_2000 = 37;

    /**
     * For first serial digits 5 to 8, two-digit years below this go to the 2000s and the rest to
     * the 1800s: 57 gives 2057, 58 gives 1858.
     */
    private static final int CPR_SERIAL_NUMBER_CUTOFF_1800_2000 = 58;

    /**
     * Day-of-month values above this are rejected.
     */
    public static final int REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET = 60;

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        final PersonIdentifierManager danishValidator = new DanishPersonIdentifierManager();
        // The numeric check runs before the parseInt calls below, so non-digit characters return
        // null instead of throwing NumberFormatException.
        if (danishValidator.validateIdentifier(nationalIdentificationNumber) && StringUtils.isNumeric(nationalIdentificationNumber)) {
            int dayOfMonth = Integer.parseInt(nationalIdentificationNumber.substring(0, 2));
            int month = Integer.parseInt(nationalIdentificationNumber.substring(2, 4));
            int shortYear = Integer.parseInt(nationalIdentificationNumber.substring(4, 6));
            int serialNumberFirstDigit = Integer.parseInt(nationalIdentificationNumber.substring(6, 7));
            // Days 32 to 60 pass this check, but LocalDate.of rejects them below, so they also end
            // in null.
            if (dayOfMonth > REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET) {
                // Invalid day of month
                return null;
            }
            final int year = extractYear(shortYear, serialNumberFirstDigit);
            try {
                LocalDate birthdate = LocalDate.of(year, month, dayOfMonth);
                // isBefore is strict, so a birth date equal to today also returns null.
                return birthdate.isBefore(CiceroDateTime.today()) ? birthdate : null;
            } catch (DateTimeException e) {
                return null;
            }
        }
        return null;
    }

    private static int extractYear(int shortYear, int serialNumberFirstDigit) {
        if (serialNumberFirstDigit < 4) {
            // 0-3 are all used to represent years from 1900-1999.
            return YEAR_1900 + shortYear;
        } else if (serialNumberFirstDigit == 4 || serialNumberFirstDigit == 9) {
            // 4 and 9 split between 1900-1999 and 2000 onwards
            return (shortYear < CPR_SERIAL_NUMBER_CUTOFF_1900_2000 ? YEAR_2000 : YEAR_1900) + shortYear;
        } else {
            // 5-8 split between 1800-1899 and 2000 onwards
            return (shortYear < CPR_SERIAL_NUMBER_CUTOFF_1800_2000 ? YEAR_2000 : YEAR_1800) + shortYear;
        }
    }
}
