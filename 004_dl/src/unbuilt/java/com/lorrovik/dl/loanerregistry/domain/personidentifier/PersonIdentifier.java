/*
 * Embeddable value holding a person identifier and the kind of identifier it is, mapped to two
 * columns of the owning entity's table. The type selects, through PersonLoanerIdentifierType,
 * which manager validates the string. The no-argument constructor and setters let JPA populate it.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.Size;

@Embeddable
public class PersonIdentifier extends POJO {

    /**
     * Stored as the constant's name, so renaming an enum constant changes which stored values map
     * to it.
     */
    @Column(name = "PersonLoanerIdentifierType")
    @LoanerDataField
    @Enumerated(EnumType.STRING)
    private PersonLoanerIdentifierType personLoanerIdentifierType;

    @Column(name = "PersonLoanerCPR")
    @LoanerDataField
    @Size(max = 50)
    private String personId;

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
}
