/*
 * Binds each identifier type to one manager instance, created once with the enum constant and
 * shared by every caller. getLoanerIdentifierManagerByNationalIdentificationNumber maps another
 * enum onto this one by constant name, so the two enums must use the same names. A name missing
 * here makes valueOf throw IllegalArgumentException, and a null argument throws
 * NullPointerException.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.DanishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.NorwegianPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.SwedishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.UnspecifiedPersonIdentifierManager;

public enum PersonLoanerIdentifierType {
    DANISH(new DanishPersonIdentifierManager()),
    SWEDISH(new SwedishPersonIdentifierManager()),
    NORWEGIAN(new NorwegianPersonIdentifierManager()),
    UNSPECIFIED(new UnspecifiedPersonIdentifierManager());

    private final PersonIdentifierManager personIdentifierManager;

    PersonLoanerIdentifierType(PersonIdentifierManager personIdentifierManager) {
        this.personIdentifierManager = personIdentifierManager;
    }

    public PersonIdentifierManager getLoanerIdentifierManager() {
        return personIdentifierManager;
    }

    public static PersonIdentifierManager getLoanerIdentifierManagerByNationalIdentificationNumber(
            NationalIdentificationNumberType nationalType) {
        return valueOf(nationalType.name()).getLoanerIdentifierManager();
    }
}
