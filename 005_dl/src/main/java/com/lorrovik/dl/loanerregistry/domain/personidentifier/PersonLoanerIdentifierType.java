/*
 * Maps each supported national identifier scheme to the manager that validates identifiers and
 * reads data from them. Each constant builds one manager when the enum loads, and every caller of
 * that constant shares the same instance. The static lookup bridges from
 * NationalIdentificationNumberType by matching constant names.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.DanishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.FinnishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.NorwegianPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.PersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.SwedishPersonIdentifierManager;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.properties.UnspecifiedPersonIdentifierManager;

public enum PersonLoanerIdentifierType
{
    DANISH(new DanishPersonIdentifierManager()),
    SWEDISH(new SwedishPersonIdentifierManager()),
    NORWEGIAN(new NorwegianPersonIdentifierManager()),
    FINNISH(new FinnishPersonIdentifierManager()),
    UNSPECIFIED (new UnspecifiedPersonIdentifierManager());

    private final PersonIdentifierManager personIdentifierManager;

    PersonLoanerIdentifierType(PersonIdentifierManager personIdentifierManager) {
        this.personIdentifierManager = personIdentifierManager;
    }

    public PersonIdentifierManager getLoanerIdentifierManager(){
        return personIdentifierManager;
    }

    public static PersonIdentifierManager getLoanerIdentifierManagerByNationalIdentificationNumber(NationalIdentificationNumberType nationalType){
        // Relies on the two enums sharing constant names: valueOf throws IllegalArgumentException
        // when nationalType's name has no match here, and a null nationalType throws
        // NullPointerException.
        return PersonLoanerIdentifierType.valueOf(nationalType.name()).getLoanerIdentifierManager();
    }
}
