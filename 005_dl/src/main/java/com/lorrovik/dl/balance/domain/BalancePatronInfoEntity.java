/*
 * Persists the contact details of one party attached to a balance, marked LOANER or
 * FINANCIAL_RESPONSIBLE and scoped to an agency. Every mapped column is updatable = false, so JPA
 * writes these values only on insert; calling a setter later changes the object but not the row.
 * Phone numbers, email addresses and other information build up as comma-separated text through
 * the add methods. copyForBalance clones the contact data onto another balance id and gives the
 * clone a fresh audit trail. The named query returns only the ids of one agency's rows.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Selects ids rather than entities, so no entity instances are built; the agency is bound by name
 * as agencyId.
 */
@NamedQuery(name = BalancePatronInfoEntity.FETCH_BALANCE_PATRON_INFO_IDS_FOR_AGENCY, query = "SELECT b.id FROM BalancePatronInfoEntity b WHERE b.agencyId = :agencyId")
@Table(name = "BalancePatronInfo")
@Entity
@EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
public class BalancePatronInfoEntity extends PersistableGenIdtEntity implements AuditTrail.HasAuditTrail, IsAgencyResource {

    // Passed as the query name when creating the query; the annotation above refers to this
    // constant, so the two cannot drift apart.
    public static final String FETCH_BALANCE_PATRON_INFO_IDS_FOR_AGENCY = "BalancePatronInfoEntity.fetchBalancePatronInfoIdsForAgency";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false, updatable = false)
    private AgencyId agencyId;

    // Stored by constant name, so renaming a BalancePatronType constant leaves rows that hold the
    // old name unmappable.
    @NotNull
    @Column(name = "Type", nullable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private BalancePatronType type;

    @NotNull
    @Column(name = "BalanceId", updatable = false)
    private Long balanceId;

    // Unlike name, identifier and the address and contact columns below carry no @NotNull, so they
    // may stay null; every text column is capped at 255 characters by bean validation.
    @Column(name = "Identifier", updatable = false)
    @Size(max = 255)
    private String identifier;

    @NotNull
    @Column(name = "Name", nullable = false, updatable = false)
    @Size(max = 255)
    private String name;

    @Column(name = "AddressStreet", updatable = false)
    @Size(max = 255)
    private String addressStreet;

    @Column(name = "ZipCode", updatable = false)
    @Size(max = 255)
    private String zipCode;

    @Column(name = "City", updatable = false)
    @Size(max = 255)
    private String city;

    @Column(name = "Country", updatable = false)
    @Size(max = 255)
    private String country;

    @Column(name = "PhoneNumbers", updatable = false)
    @Size(max = 255)
    private String phoneNumbers;

    @Column(name = "EmailAddresses", updatable = false)
    @Size(max = 255)
    private String emailAddresses;

    @Column(name = "OtherInformation", updatable = false)
    @Size(max = 255)
    private String otherInformation;

    // Initialized at construction, so a new instance, including one made by copyForBalance, starts
    // with its own AuditTrail rather than null.
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BalancePatronType getType() {
        return type;
    }

    public void setType(final BalancePatronType type) {
        this.type = type;
    }

    public Long getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(final Long balanceId) {
        this.balanceId = balanceId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(final String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    // Joins with a comma and space once text exists; null or empty current text is simply
    // replaced. E.g. adding 11 then 22 gives "11, 22". The joined string is what the 255-character
    // limit checks, and on an already stored row the column is not updatable, so the change is not
    // written.
    public void addPhoneNumber(final String phoneNumber) {
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            phoneNumbers = phoneNumbers + ", " + phoneNumber;
        } else {
            phoneNumbers = phoneNumber;
        }
    }

    public String getEmailAddresses() {
        return emailAddresses;
    }

    // Same joining as addPhoneNumber: adding a then b gives "a, b".
    public void addEmailAddress(final String emailAddress) {
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            emailAddresses = emailAddresses + ", " + emailAddress;
        } else {
            emailAddresses = emailAddress;
        }
    }

    public String getOtherInformation() {
        return otherInformation;
    }

    // Replaces the whole text, while addOtherInformation below appends to it.
    public void setOtherInformation(final String otherInformation) {
        this.otherInformation = otherInformation;
    }

    public void addOtherInformation(final String otherInformation) {
        // this. is required because the parameter shadows the field of the same name.
        if (this.otherInformation != null && !this.otherInformation.isEmpty()) {
            this.otherInformation = this.otherInformation + ", " + otherInformation;
        } else {
            this.otherInformation = otherInformation;
        }
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    /**
     * Creates a copy of this patron info attached to the supplied Balance Id.
     * The audit trail is not copied.
     *
     * @return the copy belonging to the supplied Balance Id
     */
    public BalancePatronInfoEntity copyForBalance(final Long balanceId) {
        final BalancePatronInfoEntity copy = new BalancePatronInfoEntity();

        // Private fields of another instance are reachable because Java checks access per class;
        // no id is assigned here, so the copy carries none of this object's identity.
        copy.agencyId = agencyId;
        copy.type = type;
        // Takes the argument, not this.balanceId, making it the one copied field whose value
        // differs from the original.
        copy.balanceId = balanceId;
        copy.identifier = identifier;
        copy.name = name;
        copy.addressStreet = addressStreet;
        copy.zipCode = zipCode;
        copy.city = city;
        copy.country = country;
        copy.phoneNumbers = phoneNumbers;
        copy.emailAddresses = emailAddresses;
        copy.otherInformation = otherInformation;

        return copy;
    }
}
