/*
 * Validates an identifier made of six date digits, a century marker, three digits and a check
 * character, and derives gender from it. The single validation routine checks the format, then the
 * calendar date, then that the birth date is not in the future, then the mod 31 check character,
 * and stops at the first failure. When given a Hibernate validator context, it records a violation
 * with the identifier as the ssn parameter. validateIdentifier and extractGender reuse it with a
 * null context, so they get only the boolean.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class FinnishPersonIdentifierManager implements PersonIdentifierManager {

  /**
   * Groups: 1 day, 2 month, 3 two-digit year, 4 century marker, 5 three-digit individual number, 6
   * check character. Matching is case-sensitive with no trimming, so surrounding spaces or
   * lowercase letters fail.
   */
  private static final Pattern HETU_PATTERN =
      Pattern.compile(
          "^(\\d{2})(\\d{2})(\\d{2})([+\\-YXWVUABCDEF])(\\d{3})([0-9A-FHJ-NPR-Y])$");

  // mod 31 checksum alphabet (G, I, O, Q and Z excluded)
  private static final String CHECKSUM_ALPHABET = "0123456789ABCDEFHJKLMNPRSTUVWXY";

  @Override
  public boolean validateIdentifierWithHibernateConstraintValidatorContext(
      PersonIdentifier personIdentifier, HibernateConstraintValidatorContext hibernateConstraintValidatorContext) {
    String hetu = personIdentifier.getPersonId();

    // Null or empty input gets the size message rather than the invalid-identifier one.
    if (hetu == null || hetu.isEmpty()) {
      addViolation(hetu, "{com.lorrovik.dl.validation.ExactSizes.message}", hibernateConstraintValidatorContext);
      return false;
    }

    Matcher m = HETU_PATTERN.matcher(hetu);
    if (!m.matches()) {
      addViolation(hetu, "{com.lorrovik.dl.validation.invalid.cpr.message}", hibernateConstraintValidatorContext);
      return false;
    }

    String dd = m.group(1);
    String mm = m.group(2);
    String yy = m.group(3);
    char centuryChar = m.group(4).charAt(0);
    String zzz = m.group(5);
    char checkChar = m.group(6).charAt(0);

    Integer century = centuryBaseFor(centuryChar);
    if (century == null) {
      addViolation(hetu, "{com.lorrovik.dl.validation.invalid.cpr.message}", hibernateConstraintValidatorContext);
      return false;
    }

    int dayOfMonth = Integer.parseInt(dd);
    int month = Integer.parseInt(mm);
    int twoDigitYear = Integer.parseInt(yy);
    int year = century + twoDigitYear; // e.g. 1900 + 04 = 1904

    // The month range is checked first because YearMonth.of throws for months outside 1 to 12.
    // Example: 290201A gives year 2001, which has no 29 February, so it is rejected.
    if (month < 1 || month > 12 || !YearMonth.of(year, month).isValidDay(dayOfMonth)) {
      addViolation(hetu, "{com.lorrovik.dl.validation.invalid.cpr.message}", hibernateConstraintValidatorContext);
      return false;
    }

    LocalDate birthDate = LocalDate.of(year, month, dayOfMonth);
    LocalDate today = CiceroDateTime.today();

    // CiceroDateTime.today() serves as now, so a birth date equal to today passes.
    if (birthDate.isAfter(today)) {
      addViolation(hetu, "{com.lorrovik.dl.validation.invalid.cpr.message}", hibernateConstraintValidatorContext);
      return false;
    }

    // Example: 131052308 mod 31 is 25, and index 25 of the alphabet is T, so 131052-308T passes.
    char expected = computeChecksum(dd + mm + yy + zzz);

    if (expected != checkChar) {
      addViolation(hetu, "{com.lorrovik.dl.validation.invalid.cpr.message}", hibernateConstraintValidatorContext);
      return false;
    }

    return true;
  }

  @Override
  public boolean validateIdentifier(String personIdentifier) {
    PersonIdentifier pi = new PersonIdentifier(PersonLoanerIdentifierType.FINNISH, personIdentifier);
    return validateIdentifierWithHibernateConstraintValidatorContext(pi, null);
  }

  @Override
  public Gender extractGender(String personIdentifier) {
    if (!validateIdentifier(personIdentifier)) {
      return Gender.UNKNOWN;
    }

    String hetu = personIdentifier.trim().toUpperCase();

    var m = HETU_PATTERN.matcher(hetu);
    if (!m.matches()) {
      return Gender.UNKNOWN;
    }

    // Even individual numbers map to FEMALE and odd ones to MALE; for example, 308 gives FEMALE.
    int zzz = Integer.parseInt(m.group(5));
    return (zzz % 2 == 0) ? Gender.FEMALE : Gender.MALE;
  }

  private void addViolation(String hetu, String violation, HibernateConstraintValidatorContext hibernateConstraintValidatorContext) {
    // A null context, as passed by validateIdentifier, skips recording, and the checks still
    // return false.
    if(hibernateConstraintValidatorContext != null) {
      hibernateConstraintValidatorContext
          .addMessageParameter("ssn", hetu)
          .buildConstraintViolationWithTemplate(violation)
          .addConstraintViolation();
    }
  }

  private static Integer centuryBaseFor(char marker) {
    return switch (marker) {
      case '-', 'Y', 'X', 'W', 'V', 'U' -> 1900;
      case '+' -> 1800;
      case 'A', 'B', 'C', 'D', 'E', 'F' -> 2000;
      default -> null;
    };
  }

  private static char computeChecksum(String nineDigits) {
    // The nine digits are read as one decimal number, so leading zeros do not change the
    // remainder.
    long value = Long.parseLong(nineDigits);
    int idx = (int) (value % 31);
    return CHECKSUM_ALPHABET.charAt(idx);
  }
}
