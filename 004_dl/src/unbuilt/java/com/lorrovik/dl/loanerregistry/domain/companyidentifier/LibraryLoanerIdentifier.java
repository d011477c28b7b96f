/*
 * Embeddable JPA value pairing a company nationality with an identifier string, stored in the
 * owning entity's LibraryLoanerNationalityIdentifier and LibraryLoanerCVR columns. Both fields are
 * marked LoanerDataField, and implementing CompanyIdentifier lets CompanyIdentifierValidator check
 * the value's format per nationality.
 */
package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.Size;

@Embeddable
public class LibraryLoanerIdentifier extends POJO implements CompanyIdentifier {

    /**
     * Stored by constant name, so renaming a constant makes existing rows fail to load.
     */
    @Column(name = "LibraryLoanerNationalityIdentifier")
    @LoanerDataField
    @Enumerated(EnumType.STRING)
    private CompanyNationalityIdentifier companyNationalityIdentifier;

    /**
     * Only the 50-character cap is enforced here; null and empty values pass it.
     */
    @Column(name = "LibraryLoanerCVR")
    @LoanerDataField
    @Size(max = 50)
    private String value;

    /**
     * Sets DANISH without checking the given value's format.
     */
    public static LibraryLoanerIdentifier createDanishIdentifier(String companyCvr) {
        return new LibraryLoanerIdentifier(CompanyNationalityIdentifier.DANISH, companyCvr);
    }

    /**
     * JPA needs this no-argument constructor; both fields start null.
     */
    public LibraryLoanerIdentifier() {
    }

    public LibraryLoanerIdentifier(CompanyNationalityIdentifier companyNationalityIdentifier, String value) {
        this.companyNationalityIdentifier = companyNationalityIdentifier;
        this.value = value;
    }

    @Override
    public CompanyNationalityIdentifier getCompanyNationalityIdentifierType() {
        return companyNationalityIdentifier;
    }

    @Override
    public void setCompanyNationalityIdentifierType(CompanyNationalityIdentifier companyNationalityIdentifier) {
        this.companyNationalityIdentifier = companyNationalityIdentifier;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String companyId) {
        this.value = companyId;
    }
}
