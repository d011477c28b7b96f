/*
 * Embeddable identifier for a library loaner, mapped to its own LibraryLoaner columns so it can
 * sit beside a company identifier in one table. It holds a nationality type stored by enum name
 * and a value of at most 50 characters, both marked with @LoanerDataField. Nothing here checks the
 * value against the nationality's format.
 */
package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.validation.constraints.Size;

/**
 * LibraryLoaner identifier.
 */
@Embeddable
public class LibraryLoanerIdentifier extends POJO implements CompanyIdentifier {

    /**
     * Enum name is written to the column, so renaming a constant makes existing rows unreadable.
     */
    @Column(name = "LibraryLoanerNationalityIdentifier")
    @LoanerDataField
    @Enumerated(EnumType.STRING)
    private CompanyNationalityIdentifier companyNationalityIdentifier;

    /** The identifier value. */
    @Size(max = 50)
    @Column(name = "LibraryLoanerCVR")
    @LoanerDataField
    private String value;

    /**
     * Fixes the type to DANISH and keeps the given string unchanged, null or empty included.
     */
    public static LibraryLoanerIdentifier createDanishIdentifier(String companyCvr) {
        return new LibraryLoanerIdentifier(CompanyNationalityIdentifier.DANISH, companyCvr);
    }

    /**
     * Required by JPA for embeddables; leaves type and value null.
     */
    public LibraryLoanerIdentifier() {}

    public LibraryLoanerIdentifier(CompanyNationalityIdentifier companyNationalityIdentifier, String value) {
        this.companyNationalityIdentifier = companyNationalityIdentifier;
        this.value = value;
    }

    public CompanyNationalityIdentifier getCompanyNationalityIdentifierType() {
        return companyNationalityIdentifier;
    }

    public void setCompanyNationalityIdentifierType(CompanyNationalityIdentifier companyNationalityIdentifier) {
        this.companyNationalityIdentifier = companyNationalityIdentifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String companyId) {
        this.value = companyId;
    }
}
