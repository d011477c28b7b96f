/*
 * JPA and Envers-audited entity for a company loaner, stored as the "Company" discriminator
 * subtype of LoanerEntity. It adds a contact person, a company type, EAN and P-number fields, and
 * an embedded company identifier whose value the named queries search as the CVR number. Callers
 * normally read and write that identifier as a plain string through getCompanyId and setCompanyId.
 * The same string is also used as the loaner's digital post receiver id.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.constraints.CompanyIdentifier;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;

@Entity
@DiscriminatorValue(value = "Company")
@NamedQueries({
		// Both queries match only rows of this subtype within one agency and skip rows flagged
		// deleted. The first binds its value through the cvrNumber parameter.
		@NamedQuery(name = CompanyLoanerEntity.FIND_BY_CVR_AND_AGENCY,
				query = "SELECT l FROM CompanyLoanerEntity l "
						+ "WHERE l.agencyId = :agencyId AND "
						+ "l.companyId.value = :" + CompanyLoanerEntity.CVR_NUMBER_PARAM + " AND l.deleted = false"
		),
		@NamedQuery(name = CompanyLoanerEntity.FIND_ALL_WITH_CVR_BY_AGENCY,
					query = "SELECT l FROM CompanyLoanerEntity l "
							+ "WHERE l.agencyId = :agencyId AND "
							+ "l.companyId.value IS NOT NULL AND l.deleted = false"
		)
})
@Audited
public class CompanyLoanerEntity extends LoanerEntity {

	public static final String FIND_BY_CVR_AND_AGENCY = "findCompanyLoanerByCvrAndAgency";
	public static final String FIND_ALL_WITH_CVR_BY_AGENCY = "findAllCompanyLoanersWithCvrByAgency";

	public static final String CVR_NUMBER_PARAM = "cvrNumber";
	public static final String COMPANY_ID_PARAM = "companyId";

	@Column(name = "ContactPerson")
	@NotNull
	@Size(min = 1, max = 512)
	@LoanerDataField
	private String contactPerson;

	// Starts non-null so setCompanyId can write the value straight away. setCompanyIdentifier can
	// still replace it with null.
	@Embedded
	@CompanyIdentifier
	@HasLoanerDataField
	@Valid
	private CompanyLoanerIdentifier companyId = new CompanyLoanerIdentifier();

	@NotNull
	@Column(name = "CompanyLoanerType")
	@Enumerated(EnumType.STRING)
	@LoanerDataField
	private CompanyLoanerType companyLoanerType;

	@Column(name = "CompanyLoanerEAN")
	@Size(max = 25)
	@LoanerDataField
	private String ean;

	@Column(name = "CompanyLoanerPNumber")
	@Size(max = 25)
	@LoanerDataField
	private String pNumber;

	// Unwraps the embedded identifier to its string value, returning null both when no identifier
	// object exists and when its value is unset.
	public String getCompanyId() {
		return null == companyId ? null : companyId.getValue();
	}

	// Rebuilds the embedded object if it was nulled and turns null, empty or whitespace-only input
	// into null. For example, "" ends up stored as null, not as an empty string.
	public void setCompanyId(String companyId) {
		if(null == this.companyId) {
			this.companyId = new CompanyLoanerIdentifier();
		}
		this.companyId.setValue(StringUtils.isBlank(companyId) ? null : companyId);
	}

	// Fully qualified because the simple name CompanyIdentifier already refers to the imported
	// constraint annotation on the field.
	public com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier getCompanyIdentifier() {
		return companyId;
	}

	public void setCompanyIdentifier(CompanyLoanerIdentifier companyLoanerIdentifier) {
		this.companyId = companyLoanerIdentifier;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public CompanyLoanerType getCompanyLoanerType() {
		return companyLoanerType;
	}

	public void setCompanyLoanerType(CompanyLoanerType companyLoanerType) {
		this.companyLoanerType = companyLoanerType;
	}

	@Override
	public LoanerType getLoanerType() {
		return LoanerType.COMPANY;
	}

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getPNumber() {
		return pNumber;
	}

	public void setPNumber(String pNumber) {
		this.pNumber = pNumber;
	}

	// Adds only the company id and the contact person to the parent's fields. EAN, P-number and
	// company type are left out of the text.
	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return super.toString(ts)
				.append("companyId", getCompanyId())
				.append("contactPerson", contactPerson)
				;
	}

	@Override
	public String getDigitalPostReceiverId() {
		return getCompanyId();
	}

	// Uses enum identity, so an unset company type yields false instead of throwing.
	public boolean isPrivateCompany() {
		return getCompanyLoanerType() == CompanyLoanerType.PRIVATE;
	}
}
