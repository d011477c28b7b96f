/*
 * Validates Danish identifiers and derives a gender from them, as the manager bound to the DANISH
 * identifier type. Validation checks length first and format second, and stops at the first
 * failure, so a wrong length reports only the size violation. When a Hibernate validator context
 * is supplied, each failure adds a constraint violation. With a null context, as
 * validateIdentifier passes, the method only returns false.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class DanishPersonIdentifierManager implements PersonIdentifierManager {

    /**
     * Six digits followed by four characters that may be digits or letters, including æ, ø and å
     * in either case.
     */
    private static final String REGEX_DANISH = "\\d{6}[0-9a-zA-ZæøåÆØÅ]{4}";
    private static final int DANISH_NATIONAL_IDENTITY_NUMBER_LENGTH = 10;
    /**
     * Identifiers whose first two digits exceed this value are treated as replacement numbers, and
     * no gender is derived from them.
     */
    private static final int REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET = 60;

    @Override
    public boolean validateIdentifierWithHibernateConstraintValidatorContext(PersonIdentifier personIdentifier, HibernateConstraintValidatorContext context) {
        String personId = personIdentifier.getPersonId();
        return validateLength(personId, context) &&
               validateFormat(personId, context);
    }

    @Override
    public boolean validateIdentifier(String personId) {
        return validateIdentifierWithHibernateConstraintValidatorContext(createPersonIdentifier(personId), null);
    }

    @Override
    public Gender extractGender(String personIdentifier) {
        // The regex runs before isReplacementCPR, so the parse there always sees two digits. A
        // letter in the last position falls through to UNKNOWN.
        if (!StringUtils.isEmpty(personIdentifier) && personIdentifier.matches(REGEX_DANISH) && !isReplacementCPR(personIdentifier)) {
            char genderNumberChar = personIdentifier.charAt(personIdentifier.length() - 1);
            if (Character.isDigit(genderNumberChar)) {
                // An even last digit gives FEMALE and an odd one gives MALE, so an identifier
                // ending in 4 is FEMALE and one ending in 3 is MALE.
                return (Character.getNumericValue(genderNumberChar) % 2 == 0) ? Gender.FEMALE : Gender.MALE;
            }
        }
        return Gender.UNKNOWN;
    }

    public static PersonIdentifier createPersonIdentifier(String personId) {
        return new PersonIdentifier(PersonLoanerIdentifierType.DANISH, personId);
    }

    // Private methods
    private boolean validateLength(String personIdentifier, HibernateConstraintValidatorContext context) {
        // Null and any length other than exactly 10 fail, with the expected length passed to the
        // template as min.
        if (personIdentifier != null && personIdentifier.length() == DANISH_NATIONAL_IDENTITY_NUMBER_LENGTH) {
            return true;
        }
        if (context != null) {
            context.addMessageParameter("min", DANISH_NATIONAL_IDENTITY_NUMBER_LENGTH)
                   .buildConstraintViolationWithTemplate(VIOLATION_EXACT_SIZE)
                   .addConstraintViolation();
        }
        return false;
    }

    private boolean validateFormat(String personIdentifier, HibernateConstraintValidatorContext context) {
        if (!StringUtils.isEmpty(personIdentifier) && personIdentifier.matches(REGEX_DANISH)) {
            return true;
        }
        if (context != null) {
            context.buildConstraintViolationWithTemplate(VIOLATION_INVALID_CPR).addConstraintViolation();
        }
        return false;
    }

    private boolean isReplacementCPR(String nationalIdentificationNumber) {
        // The first two digits are parsed as a number, so 65 counts as a replacement number
        // because it exceeds 60, while 31 does not.
        int dayOfMonthPart = Integer.parseInt(nationalIdentificationNumber.substring(0, 2));
        return (dayOfMonthPart > REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET);
    }

}
