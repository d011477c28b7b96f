/*
 * Contract for deriving a birth date from a person loaner, from a guardian, or from a raw national
 * identification number. The nested Handles annotation is an injection qualifier kept at runtime
 * and placed on types. It tags each implementation with the identification number type it serves,
 * so injection points can select an implementation by that type.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.time.LocalDate;

import javax.inject.Qualifier;

public interface BirthDateParser
{
   LocalDate parseFrom(PersonLoanerEntity personLoaner);

   LocalDate parseFrom(LoanerGuardianEntity loanerGuardian);

   LocalDate parseFrom(String nationalIdentificationNr);

   @Target(ElementType.TYPE)
   @Retention(RetentionPolicy.RUNTIME)
   @Qualifier
   @interface Handles
   {
      NationalIdentificationNumberType value();
   }
}
