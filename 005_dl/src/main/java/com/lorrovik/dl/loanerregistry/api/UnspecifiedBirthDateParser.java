/*
 * For the UNSPECIFIED identifier type, the string overload returns null for any input, so no birth
 * date is derived from the number itself.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.LocalDate;

@ApplicationScoped
@BirthDateParser.Handles(NationalIdentificationNumberType.UNSPECIFIED)
public class UnspecifiedBirthDateParser extends AbstractBirthDateParser {

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        return null;
    }
}
