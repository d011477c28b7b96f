/*
 * Holds a person identifier as a JPA embeddable value: a type naming the national scheme plus the
 * raw identifier string, stored in the owning entity's table under the two column names given.
 * Both fields carry @LoanerDataField, and equality is value-based, so two instances with the same
 * type and string compare equal.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.validation.constraints.Size;

import java.util.Objects;

@Embeddable
public class PersonIdentifier extends POJO {
    @Column(name = "PersonLoanerIdentifierType")
    @LoanerDataField
    @Enumerated(EnumType.STRING)
    private PersonLoanerIdentifierType personLoanerIdentifierType;

    @Column(name = "PersonLoanerCPR")
    @LoanerDataField
    @Size(max = 50)
    private String personId;

    /**
     * JPA needs this no-argument constructor to build the embeddable when loading; both fields
     * stay null until set.
     */
    public PersonIdentifier() {
    }

    public PersonIdentifier(PersonLoanerIdentifierType personLoanerIdentifierType, String personId) {
        this.personLoanerIdentifierType = personLoanerIdentifierType;
        this.personId = personId;
    }

    public PersonLoanerIdentifierType getPersonLoanerIdentifierType() {
        return personLoanerIdentifierType;
    }

    public void setPersonLoanerIdentifierType(PersonLoanerIdentifierType personLoanerIdentifierType) {
        this.personLoanerIdentifierType = personLoanerIdentifierType;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonIdentifier that = (PersonIdentifier) o;
        return Objects.equals(personId, that.personId) && Objects.equals(personLoanerIdentifierType, that.personLoanerIdentifierType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(personLoanerIdentifierType, personId);
    }

    @Override
    public String toString() {
        // Includes the identifier string unmasked.
        return "PersonIdentifier[" + personLoanerIdentifierType + ", " + personId + "]";
    }
}
