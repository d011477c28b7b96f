package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.SwedishPersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.enterprise.context.ApplicationScoped;

@BirthDateParser.Handles(NationalIdentificationNumberType.SWEDISH)
@ApplicationScoped
public class SwedishBirthDateParser extends AbstractBirthDateParser {

    /**
     * With "yy", DateTimeFormatter reads two digits as 2000-2099, so "90" first becomes 2090.
     */
    public static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyMMdd");
    public static final DateTimeFormatter LONG_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        PersonIdentifierManager personIdentifierManager = new SwedishPersonIdentifierManager();
        boolean valid = personIdentifierManager.validateIdentifier(nationalIdentificationNumber);
        if (!valid) {
            return null;
        }

        try {
            int nationalIdLength = nationalIdentificationNumber.length();
            // Detects coordination numbers, whose day field is 61-91 in either the 10- or 12-digit
            // form.
            boolean isCoordinationNumber = nationalIdentificationNumber.matches("(?:\\d{2})?\\d{2}(0[1-9]|1[0-2])(6[1-9]|[7-8]\\d|9[01])([tT][fF]|\\d{2})\\d{2}");
            // Any length other than 10 is read with an eight-digit date.
            int dateLength = nationalIdLength == 10 ? 6 : 8; // Length of the date part of the national id
            int coordinationNumberAdjustment = isCoordinationNumber ? 60 : 0; // subtract 60 days to get the actual day (Swedish coordination number).

            // Extract date from the national id and adjust the day value for coordination numbers:
            String dateString = nationalIdentificationNumber.substring(0, dateLength);
            // Example: "900875..." is a coordination number, so day 75 becomes 15 and the date
            // string becomes "900815".
            int day = Integer.parseInt(dateString.substring(dateLength - 2, dateLength)) - coordinationNumberAdjustment;

            // Add the adjusted day back to the date string:
            dateString = dateString.substring(0, dateLength - 2) + String.format("%02d", day);

            LocalDate birthdate = LocalDate.parse(dateString, nationalIdLength == 10 ? SHORT_DATE_FORMATTER : LONG_DATE_FORMATTER);
            LocalDate today = CiceroDateTime.today();
            // If the date is not in the past, assume the previous century.
            if (!birthdate.isBefore(today)) {
                birthdate = birthdate.minusYears(100);
            }
            return birthdate.isBefore(today) ? birthdate : null; // Ensure the date is in the past again.
        } catch (DateTimeException e) {
            return null;
        }
    }
}
