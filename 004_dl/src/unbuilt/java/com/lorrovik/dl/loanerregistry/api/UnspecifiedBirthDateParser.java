/*
 * Birth date parser registered for the UNSPECIFIED identifier type. It extracts nothing and
 * returns null for every input, including null.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;

import java.time.LocalDate;

import javax.enterprise.context.ApplicationScoped;

@BirthDateParser.Handles(NationalIdentificationNumberType.UNSPECIFIED)
@ApplicationScoped
public class UnspecifiedBirthDateParser extends AbstractBirthDateParser {

    @Override
    public LocalDate parseFrom(String nationalIdentificationNumber) {
        return null;
    }
}
