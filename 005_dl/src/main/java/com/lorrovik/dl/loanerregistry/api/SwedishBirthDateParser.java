package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.SwedishPersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@ApplicationScoped
@BirthDateParser.Handles(NationalIdentificationNumberType.SWEDISH)
public class SwedishBirthDateParser extends AbstractBirthDateParser {

    public static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyMMdd");
    public static final DateTimeFormatter LONG_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        final PersonIdentifierManager swedishValidator = new SwedishPersonIdentifierManager();
        if (!swedishValidator.validateIdentifier(nationalIdentificationNumber)) {
            return null;
        }
        try {
            int length = nationalIdentificationNumber.length();
            // Coordination numbers have 60 added to the day of month
            boolean isCoordination = nationalIdentificationNumber.matches(
                "(?:\\d{2})?\\d{2}(0[1-9]|1[0-2])(6[1-9]|[7-8]\\d|9[01])([tT][fF]|\\d{2})\\d{2}"
            );  // This does not check the day against the month
            // A length of 10 means a YYMMDD prefix. Any other length that passes validation is
            // read as YYYYMMDD.
            int dateLength = length == 10 ? 6 : 8;  // We need to know if there is a century indicator
            int coordinationNumberAdjustment = isCoordination ? 60 : 0;
            String dateString = nationalIdentificationNumber.substring(0, dateLength);
            // Example: the day digits 65 of a coordination number become 5, which is re-padded to
            // "05".
            int day = Integer.parseInt(dateString.substring(dateLength - 2, dateLength)) - coordinationNumberAdjustment;
            dateString = dateString.substring(0, dateLength - 2) + String.format("%02d", day);
            // The "yy" pattern parses two-digit years into 2000 to 2099. For example, "850105"
            // first becomes 2085-01-05 and is shifted back by the block below.
            LocalDate birthdate = LocalDate.parse(dateString, (length == 10) ? SHORT_DATE_FORMATTER : LONG_DATE_FORMATTER);
            LocalDate today = CiceroDateTime.today();
            // This also moves a date equal to today, or a future four-digit year, back a century.
            // The check below rejects only results that are still not in the past.
            if (!birthdate.isBefore(today)) {
                // We assume the birthdate is in today's century if we only got a short version, but in the previous
                // century if it is in the future:
                birthdate = birthdate.minusYears(100);
            }
            return birthdate.isBefore(today) ? birthdate : null;
        } catch (DateTimeException e) {
            return null;
        }
    }
}
