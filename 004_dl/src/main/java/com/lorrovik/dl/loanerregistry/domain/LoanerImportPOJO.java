/*
 * Carries one loaner row for import: person data, address, gender and a single identifier with its
 * type, all set once through the constructor and read through getters. Every field is final, so an
 * instance cannot be reassigned after construction. It implements Serializable, so serializing an
 * instance also serializes its Country, Gender and LoanerIdentifierType values.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.io.Serializable;

public class LoanerImportPOJO implements Serializable {

    /**
     * Boxed Long, so it can be null when the row has no id.
     */
    private final Long id;
    private final String externalIdentifier;
    private final String personId;
    private final String name;
    private final String addressStreet;
    private final String addressCity;
    private final Country addressCountry;
    private final String zipCode;
    private final LoanerIdentifierType loanerIdentifierType;
    private final String identifierNumber;
    private final Gender gender;

    /**
     * Stores each argument as given, with no null checks, trimming or validation. Several
     * neighbouring parameters are all Strings, so swapping two of them still compiles; callers
     * must keep the declared order.
     */
    public LoanerImportPOJO(
            final Long id,
            final String externalIdentifier,
            final String personId,
            final String name,
            final String addressStreet,
            final String addressCity,
            final Country addressCountry,
            final String zipCode,
            final LoanerIdentifierType loanerIdentifierType,
            final String identifierNumber,
            final Gender gender) {
        this.id = id;
        this.externalIdentifier = externalIdentifier;
        this.personId = personId;
        this.name = name;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.addressCountry = addressCountry;
        this.zipCode = zipCode;
        this.loanerIdentifierType = loanerIdentifierType;
        this.identifierNumber = identifierNumber;
        this.gender = gender;
    }

    public Long getId() {
        return id;
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public String getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public String getZipCode() {
        return zipCode;
    }

    public LoanerIdentifierType getLoanerIdentifierType() {
        return loanerIdentifierType;
    }

    public String getIdentifierNumber() {
        return identifierNumber;
    }

    public Gender getGender() {
        return gender;
    }
}
