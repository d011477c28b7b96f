/*
 * Embeddable identifier for a company loaner, stored as two columns of the owning entity: the
 * nationality as its enum name and the identifier text of at most 50 characters. Both fields are
 * marked with @LoanerDataField. Neither the constructors nor the setters check the value's format
 * or length; each stores what it is given.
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
 *  Company loaner identifier.
 */
@Embeddable
public class CompanyLoanerIdentifier extends POJO implements CompanyIdentifier {

    /**
     * Stored by enum name, so renaming a CompanyNationalityIdentifier constant stops rows holding
     * the old name from being read back.
     */
    @Column(name = "CompanyLoanerNationalityIdentifier")
    @LoanerDataField
    @Enumerated(EnumType.STRING)
    private CompanyNationalityIdentifier companyNationalityIdentifier;

    /**
     * The identifier value.
     */
    @Size(max = 50)
    @Column(name = "CompanyLoanerCVR")
    @LoanerDataField
    private String value;

    /**
     * Shortcut for the DANISH type; the CVR string is stored as given, including null or empty.
     */
    public static CompanyLoanerIdentifier createDanishIdentifier(String companyCvr) {
        return new CompanyLoanerIdentifier(CompanyNationalityIdentifier.DANISH, companyCvr);
    }

    /**
     * No-argument constructor needed by JPA to build the embeddable; both fields stay null until
     * set.
     */
    public CompanyLoanerIdentifier() {}

    public CompanyLoanerIdentifier(CompanyNationalityIdentifier companyNationalityIdentifier, String value) {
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
