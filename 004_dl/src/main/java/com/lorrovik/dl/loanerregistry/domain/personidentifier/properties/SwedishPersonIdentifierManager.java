/*
 * Validates Swedish personal and coordination numbers and derives a gender from them, serving the
 * SWEDISH identifier type. An identifier must be 10 or 12 characters long and then fully match one
 * of two patterns that differ only in the day field. Length is checked first and stops validation
 * on failure. When a Hibernate context is given, each failure adds a violation that carries the
 * rejected value as the ssn parameter. Gender is read from the second-to-last character.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class SwedishPersonIdentifierManager implements PersonIdentifierManager {

    /**
     * An optional two-digit century, a two-digit year, month 01–12, day 01–31, then either two
     * digits or TF in any case, then two final digits. For example, both 9001151234 and
     * 199001151234 match.
     */
    public static final String REGEX_SWEDISH_SSN_10_OR_12_DIGITS =
            "(?:\\d{2})?\\d{2}(0[1-9]|1[0-2])(0[1-9]|[1-2]\\d|3[01])([tT][fF]|\\d{2})\\d{2}";
    /**
     * Same shape as the personal number, except the day field runs from 61 to 91. For example,
     * 9001751234 matches here but not the personal-number pattern.
     */
    public static final String REGEX_SWEDISH_COORDINATION_NUMBER_10_OR_12_DIGITS =
            "(?:\\d{2})?\\d{2}(0[1-9]|1[0-2])(6[1-9]|[7-8]\\d|9[01])([tT][fF]|\\d{2})\\d{2}";
    private static final int SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH = 10;
    private static final int SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH_2 = 12;

    @Override
    public boolean validateIdentifierWithHibernateConstraintValidatorContext(
            PersonIdentifier personIdentifier, HibernateConstraintValidatorContext context) {
        String personId = personIdentifier.getPersonId();
        return validateLength(personId, context) && validateFormat(personId, context);
    }

    @Override
    public boolean validateIdentifier(String personId) {
        return validateIdentifierWithHibernateConstraintValidatorContext(createPersonIdentifier(personId), null);
    }

    @Override
    public Gender extractGender(String personIdentifier) {
        if (!StringUtils.isEmpty(personIdentifier)) {
            if (personIdentifier.matches(REGEX_SWEDISH_SSN_10_OR_12_DIGITS) ||
                    personIdentifier.matches(REGEX_SWEDISH_COORDINATION_NUMBER_10_OR_12_DIGITS)) {

                // Both patterns end in two digits, so this character is always a digit when
                // reached. For example, 9001151234 has 3 here and gives MALE, while an even digit
                // gives FEMALE.
                char genderNumberChar = personIdentifier.charAt(personIdentifier.length() - 2);
                if (Character.isDigit(genderNumberChar)) {
                    return (Character.getNumericValue(genderNumberChar) % 2 == 0) ? Gender.FEMALE : Gender.MALE;
                }
            }
        }
        return Gender.UNKNOWN;
    }

    public static PersonIdentifier createPersonIdentifier(String personId) {
        return new PersonIdentifier(PersonLoanerIdentifierType.SWEDISH, personId);
    }

    // Private methods
    private boolean validateLength(String personId, HibernateConstraintValidatorContext context) {
        // Only 10 or 12 characters pass, so an 11-character value fails here before any pattern is
        // tried.
        List<Integer> validLengths = Arrays.asList(SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH, SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH_2);
        if (!StringUtils.isEmpty(personId) && validLengths.contains(personId.length())) {
            return true;
        }
        if (context != null) {
            context.addMessageParameter("size1", SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH)
                    .addMessageParameter("size2", SWEDISH_SSN_AND_COORDINATION_NUMBER_LENGTH_2)
                    .addMessageParameter("ssn", personId)
                    .buildConstraintViolationWithTemplate(VIOLATION_EXACT_SIZES)
                    .addConstraintViolation();
        }
        return false;
    }

    private boolean validateFormat(String personId, HibernateConstraintValidatorContext context) {
        if (!StringUtils.isEmpty(personId) && matchesAny(personId, getPatterns())) {
            return true;
        }
        if (context != null) {
            // The format violation sets only the ssn parameter before building the invalid-number
            // template.
            context.addMessageParameter("ssn", personId).buildConstraintViolationWithTemplate(VIOLATION_INVALID_CPR).addConstraintViolation();
        }
        return false;
    }

    /**
     * Returns true at the first pattern that matches the whole string, and false if none does or
     * the list is empty.
     */
    private boolean matchesAny(String personId, List<Pattern> patterns) {
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(personId);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    private List<Pattern> getPatterns() {
        return Arrays.asList(
                Pattern.compile(REGEX_SWEDISH_SSN_10_OR_12_DIGITS),
                Pattern.compile(REGEX_SWEDISH_COORDINATION_NUMBER_10_OR_12_DIGITS)
        );
    }
}
