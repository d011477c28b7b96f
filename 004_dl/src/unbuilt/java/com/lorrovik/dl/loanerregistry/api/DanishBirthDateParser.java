/*
 * Derives a birth date from a Danish-format national identification number and relies on the base
 * class to choose which number to read from an entity. The number must pass the Danish identifier
 * validation and consist only of digits. The first six digits give the day, month and two-digit
 * year, and the seventh digit picks the century. A number that fails validation, has a day part
 * above 60, forms an impossible date, or gives a date not before today yields null rather than an
 * exception.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.DanishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.DateTimeException;
import java.time.LocalDate;

import javax.enterprise.context.ApplicationScoped;

import org.apache.commons.lang3.StringUtils;

/**
 * The Handles qualifier binds this class to the DANISH identifier type, and being
 * application-scoped, one instance is shared by all callers.
 */
@BirthDateParser.Handles(NationalIdentificationNumberType.DANISH)
@ApplicationScoped
public class DanishBirthDateParser extends AbstractBirthDateParser
{
   public static final int YEAR_1800 = 1800;
   public static final int YEAR_1900 = 1900;
   public static final int YEAR_2000 = 2000;
   /**
    * With serial digit 4 or 9, two-digit years below this cutoff fall in the 2000s: 36 gives 2036,
    * while 37 gives 1937.
    */
   private static final int CPR_SERIAL_NUMBER_CUTOFF_1900_2000 = 37;
   /**
    * Same role for serial digits 5 to 8: 57 gives 2057, while 58 gives 1858.
    */
   private static final int CPR_SERIAL_NUMBER_CUTOFF_1800_2000 = 58;

   // Replacement CPR numbers have a day-of-month part above this value
   public static final int REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET = 60;

   @Override
   public LocalDate parseFrom(String nationalIdentificationNumber)
   {
      // Validation runs first and the numeric check second, so Integer.parseInt below only ever
      // sees digit characters.
      PersonIdentifierManager danishValidator = new DanishPersonIdentifierManager();
      if (!danishValidator.validateIdentifier(nationalIdentificationNumber))
      {
         return null;
      }
      if (!StringUtils.isNumeric(nationalIdentificationNumber))
      {
         return null;
      }

      /*
       * Layout: DDMMYY followed by a serial number. The first serial digit decides the century:
       *   0 - 3        1900 - 1999
       *   4 or 9       2000 - 2036 if year < 37, otherwise 1937 - 1999
       *   5 - 8        2000 - 2057 if year < 58, otherwise 1858 - 1899
       */
      int dayOfMonthPart = Integer.parseInt(nationalIdentificationNumber.substring(0, 2));
      int monthPart = Integer.parseInt(nationalIdentificationNumber.substring(2, 4));
      int yearPart = Integer.parseInt(nationalIdentificationNumber.substring(4, 6));
      int serialNumberFirstDigit = Integer.parseInt(nationalIdentificationNumber.substring(6, 7));

      // Only days above 60 return here. A day part of exactly 60, or one from 32 to 59, passes
      // this check and is rejected later by LocalDate.of.
      if (dayOfMonthPart > REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET)
      {
         // Replacement CPR number, which is currently not supported to retrieve the datetime of.
         return null;
      }

      int year = extractYear(yearPart, serialNumberFirstDigit);
      try
      {
         // LocalDate.of throws DateTimeException for month 0 or 13, for day 0, or for day 30 in
         // month 2, and the catch turns each of these into null.
         LocalDate birthdate = LocalDate.of(year, monthPart, dayOfMonthPart);
         // isBefore is strict, so a date equal to today or later gives null.
         return birthdate.isBefore(CiceroDateTime.today()) ? birthdate : null;
      }
      catch (DateTimeException e)
      {
         // The invalid birthdate-information could not be parsed
         return null;
      }
   }

   /**
    * Worked cases: serial digit 2 with year 85 gives 1985; digit 4 with year 10 gives 2010; digit
    * 4 with year 50 gives 1950; digit 6 with year 70 gives 1870.
    */
   private static int extractYear(int yearPart, int serialNumberFirstDigit)
   {
      if (serialNumberFirstDigit < 4)
      {
         return YEAR_1900 + yearPart;
      }
      else if (serialNumberFirstDigit == 4 || serialNumberFirstDigit == 9)
      {
         return (yearPart < CPR_SERIAL_NUMBER_CUTOFF_1900_2000 ? YEAR_2000 : YEAR_1900) + yearPart;
      }
      else // 5 to 8
      {
         // Only one digit is parsed, so this branch covers exactly 5, 6, 7 and 8.
         return (yearPart < CPR_SERIAL_NUMBER_CUTOFF_1800_2000 ? YEAR_2000 : YEAR_1800) + yearPart;
      }
   }
}
