package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.time.LocalDate;

/**
 * Implementations return null instead of throwing whenever no birth date can be derived.
 */
public interface BirthDateParser {

    /**
     * Returns the birth date of a {@link PersonLoanerEntity} or null.
     * @see PersonLoanerEntity
     */
    LocalDate parseFrom(PersonLoanerEntity personLoaner);

    /**
     * Returns the birth date of a {@link LoanerGuardianEntity} or null.
     * @see LoanerGuardianEntity
     */
    LocalDate parseFrom(LoanerGuardianEntity loanerGuardian);

    /**
     * Returns the birth date of the given national identification number or null.
     */
    LocalDate parseFrom(String nationalIdentificationNumber);

    /**
     * CDI qualifier tying an implementation to one NationalIdentificationNumberType, so injection
     * points can pick the parser by its value().
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @Qualifier
    @interface Handles {
        NationalIdentificationNumberType value();
    }
}
