/*
 * Validates Norwegian identifiers of three shapes and derives a gender for two of them, serving
 * the NORWEGIAN identifier type. An identifier passes when its length is 11 or 12 and it fully
 * matches one of three patterns: 11 digits starting 0–3, 11 digits starting 4–7, or 12 digits.
 * Length is checked first and stops validation on failure. Failures add constraint violations only
 * when a Hibernate context is given. Gender comes from the digit at index 8, so 12-digit numbers,
 * which match neither 11-digit pattern, yield UNKNOWN.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@SuppressFBWarnings(value = "PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
public class NorwegianPersonIdentifierManager implements PersonIdentifierManager {

    /**
     * A first digit from 0 to 3 followed by ten more digits, eleven in all.
     */
    public static final String REGEX_NORWEGIAN_NATIONAL_IDENTITY_NUMBER = "[0-3]\\d{5}\\d{5}";
    private static final int NORWEGIAN_NATIONAL_IDENTITY_NUMBER_LENGTH = 11;
    /**
     * Same shape as the identity number, but the first digit runs from 4 to 7.
     */
    private static final String REGEX_NORWEGIAN_D_NUMBER = "[4-7]\\d{5}\\d{5}";
    private static final int NORWEGIAN_D_NUMBER_LENGTH = 11;
    private static final String REGEX_NORWEGIAN_DUF_NUMBER = "\\d{12}";
    private static final int NORWEGIAN_DUF_NUMBER_LENGTH = 12;
    /**
     * Zero-based index of the ninth character, whose parity decides the gender.
     */
    private static final int NORWEGIAN_GENDER_INDEX = 8;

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
        if (!StringUtils.isEmpty(personIdentifier)) {
            if (personIdentifier.matches(REGEX_NORWEGIAN_NATIONAL_IDENTITY_NUMBER) ||
                    personIdentifier.matches(REGEX_NORWEGIAN_D_NUMBER)) {
                char genderNumberChar = personIdentifier.charAt(NORWEGIAN_GENDER_INDEX);
                if (Character.isDigit(genderNumberChar)) {
                    // An even digit gives FEMALE and an odd one MALE; for example, 12345678901 has
                    // 9 at index 8, so it gives MALE.
                    return (Character.getNumericValue(genderNumberChar) % 2 == 0) ? Gender.FEMALE : Gender.MALE;
                }
            }
        }
        return Gender.UNKNOWN;
    }

    public static PersonIdentifier createPersonIdentifier(String personId) {
        return new PersonIdentifier(PersonLoanerIdentifierType.NORWEGIAN, personId);
    }

    private boolean validateLength(String personId, HibernateConstraintValidatorContext context) {
        // The D-number length equals the identity-number length, so the list holds 11 twice and
        // accepts exactly 11 or 12 characters.
        List<Integer> validLengths = Arrays.asList(NORWEGIAN_NATIONAL_IDENTITY_NUMBER_LENGTH,
                NORWEGIAN_DUF_NUMBER_LENGTH,
                NORWEGIAN_D_NUMBER_LENGTH);
        if (!StringUtils.isEmpty(personId) && validLengths.contains(personId.length())) {
            return true;
        }
        if (context != null) {
            // The template receives only 11 and 12 as sizes, plus the rejected value as ssn.
            context.addMessageParameter("size1", NORWEGIAN_NATIONAL_IDENTITY_NUMBER_LENGTH)
                    .addMessageParameter("size2", NORWEGIAN_DUF_NUMBER_LENGTH)
                    .addMessageParameter("ssn", personId)
                    .buildConstraintViolationWithTemplate(VIOLATION_EXACT_SIZES)
                    .addConstraintViolation();
        }
        return false;
    }

    private boolean validateFormat(String personId, HibernateConstraintValidatorContext context) {
        // Patterns are compiled anew on every call through getPatterns, and a value only has to
        // fully match one of them.
        if (!StringUtils.isEmpty(personId) && matchesAny(personId, getPatterns())) {
            return true;
        }
        if (context != null) {
            context.buildConstraintViolationWithTemplate(VIOLATION_INVALID_CPR).addConstraintViolation();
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
        return Arrays.asList(Pattern.compile(REGEX_NORWEGIAN_NATIONAL_IDENTITY_NUMBER),
                Pattern.compile(REGEX_NORWEGIAN_D_NUMBER),
                Pattern.compile(REGEX_NORWEGIAN_DUF_NUMBER));
    }

    /**
     * True only for exactly twelve digits, and null gives false. The regex alone fixes the length,
     * so no separate length check is needed.
     */
    public boolean isDufNumber(String personIdentifier) {
        return (personIdentifier != null && personIdentifier.matches(REGEX_NORWEGIAN_DUF_NUMBER));
    }

}
