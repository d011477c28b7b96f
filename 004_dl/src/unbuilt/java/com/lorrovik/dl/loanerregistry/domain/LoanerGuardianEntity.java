/*
 * A JPA entity for the LoanerGuardian table: a guardian tied to one loaner, with a person
 * identifier, name, address, phone numbers, a verifiable email and an approval state with an
 * active time window. The named queries find guardians by agency through a join on
 * PersonLoanerEntity, list inactive guardians whose window closed before a cutoff, and find
 * guardians who are still waiting for an approval reminder. The native update marks emails
 * verified for whole loaner groups. Setters for optional text turn blank input into null. Email
 * changes go through VerifiableEmailAddressHandler and are checked against a transient snapshot,
 * which the constructor and overwriteBusinessDataFrom reset. State changes only through the
 * package-private activate, deactivate and setStateAndWindow.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.HandlesVerifiableEmailAddress;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.util.LoanerAddressFormatter;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Past;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Every query except the email-verification update and the fetch by ids filters out soft-deleted
 * rows.
 */
@NamedQueries({
    // DISTINCT returns each agency once, even when the same person is guardian for several loaners
    // in that agency; the agency is reached through the guardian's loaner.
    @NamedQuery(name = LoanerGuardianEntity.FIND_DISTINCT_AGENCIES_BY_GUARDIAN_PERSON_IDENTIFIER,
                query = "SELECT DISTINCT g.loaner.agencyId " +
                        "FROM LoanerGuardianEntity g " +
                        "WHERE g.personIdentifier.personId = :identifier " +
                        "AND g.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_CPR_AND_AGENCY,
                query = "SELECT lg " +
                        "FROM LoanerGuardianEntity lg, PersonLoanerEntity p " +
                        "WHERE lg.loaner = p.id " +
                        "AND p.agencyId = :agencyId " +
                        "AND lg.personIdentifier.personId = :cpr " +
                        "AND lg.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_AGENCY,
                query = "SELECT lg " +
                        "FROM LoanerGuardianEntity lg, PersonLoanerEntity p " +
                        "WHERE lg.loaner = p.id " +
                        "AND p.agencyId = :agencyId " +
                        "AND lg.personIdentifier.personId in :cprs " +
                        "AND lg.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_LOANERGUARDIAN_BY_ID_AND_AGENCY,
                query = "SELECT lg " +
                        "FROM LoanerGuardianEntity lg, PersonLoanerEntity p " +
                        "WHERE lg.loaner = p.id " +
                        "AND lg.id = :loanerGuardianId " +
                        "AND p.agencyId = :agencyId " +
                        "AND lg.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_GUARDIAN_IDS_ELIGIBLE_FOR_DELETION,
            query = "SELECT lg.id " +
                    "FROM LoanerGuardianEntity lg " +
                    "WHERE lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.INACTIVE " +
                    "AND lg.activeTo <= :cutoff " +
                    "AND lg.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_INACTIVE_GUARDIANS_BY_IDS,
            query = "SELECT lg " +
                    "FROM LoanerGuardianEntity lg " +
                    "WHERE lg.id IN (:guardianIds) " +
                    "AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.INACTIVE " +
                    "AND lg.activeTo <= :cutoff " +
                    "AND lg.deleted = false "),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_GUARDIANS_NEEDING_APPROVAL_REMINDER,
            query = "SELECT g FROM LoanerGuardianEntity g, PersonLoanerEntity p " +
                    "WHERE g.loaner = p.id " +
                    "AND p.agencyId = :agencyId " +
                    "AND g.state = :state " +
                    "AND g.initialNotificationSentDate IS NOT NULL " +
                    "AND g.initialNotificationSentDate <= :cutoffDate " +
                    "AND g.reminderSentDate IS NULL " +
                    "AND g.deleted = false"),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIAN_IDS_FOR_AGENCY,
        query = "SELECT lg.id " +
            "FROM LoanerGuardianEntity lg, PersonLoanerEntity p " +
            "WHERE lg.loaner = p.id " +
            "AND p.agencyId = :agencyId " +
            "AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE " +
            "AND lg.deleted = false"),
    @NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_IDS,
            query = "SELECT lg FROM LoanerGuardianEntity lg JOIN FETCH lg.loaner WHERE lg.id IN :ids")
})
@NamedNativeQuery(
        name = LoanerGuardianEntity.VERIFY_EMAIL_FOR_LOANER_GUARDIANS,
        query = "UPDATE LoanerGuardian " +
                "SET EmailVerified = 1, " +
                "   Version = Version + 1, " +
                "   ModifiedBy = :modifiedBy, " +
                "   ModifiedTime = :modifiedTime, " +
                "   CorrelationId = :correlationId " +
                "FROM LoanerGuardian lgu " +
                "JOIN Loaner_LoanerGroup llgr " +
                "ON lgu.LoanerId = llgr.LoanerId " +
                "WHERE llgr.LoanerGroupId IN :loanerGroupIds " +
                "AND lgu.EmailVerified = 0 " +
                "AND lgu.Deleted = 0 ")
@Entity
@Table(name = "LoanerGuardian")
@EntityListeners(LoanerGuardianEntityListener.class)
public class LoanerGuardianEntity extends AbstractGenIdtEntity implements HandlesVerifiableEmailAddress {

    // The constants serve both as the annotation names above and as the names callers pass when
    // creating the query, so the two cannot drift apart. JPA named query names share one namespace
    // per persistence unit, so each value must stay unique there.
    public static final String FIND_DISTINCT_AGENCIES_BY_GUARDIAN_PERSON_IDENTIFIER
            = "LoanerGuardianEntity.findDistinctAgenciesByGuardianPersonIdentifier";
    public static final String FETCH_LOANER_GUARDIANS_BY_CPR_AND_AGENCY
            = "LoanerGuardianEntity.fetchLoanerGuardiansByCprAndAgency";
    public static final String FETCH_LOANER_GUARDIANS_BY_AGENCY
            = "LoanerGuardianEntity.fetchLoanerGuardiansByAgency";
    public static final String FETCH_LOANERGUARDIAN_BY_ID_AND_AGENCY
            = "LoanerGuardianEntity.fetchLoanerguardianByIdAndAgency";
    // The comparison is <=, so with cutoff T a guardian whose activeTo equals T qualifies. A
    // guardian with a null activeTo never matches, because SQL comparison with null is not true.
    public static final String FETCH_GUARDIAN_IDS_ELIGIBLE_FOR_DELETION =
            "LoanerGuardianEntity.fetchGuardianIdsEligibleForDeletion";
    // The state, cutoff and deleted filters are applied again to the given ids. Any id that was
    // reactivated or soft-deleted after the ids were fetched is dropped when the rows are loaded.
    public static final String FETCH_INACTIVE_GUARDIANS_BY_IDS =
            "LoanerGuardianEntity.fetchInactiveGuardiansByIds";
    // Here the state is a parameter rather than a fixed constant. A row matches only after the
    // initial notification date has been set and reaches cutoffDate, and only while no reminder
    // date is set. Writing reminderSentDate therefore removes the guardian from later runs.
    public static final String FETCH_GUARDIANS_NEEDING_APPROVAL_REMINDER =
            "LoanerGuardianEntity.fetchGuardiansNeedingApprovalReminder";
    // The native statement bypasses the persistence context, so Version and the audit columns are
    // written in the SQL itself. Guardians already loaded in the current context keep their old
    // EmailVerified and Version until they are refreshed. Only unverified, undeleted rows are
    // touched, so running it twice changes nothing the second time.
    public static final String VERIFY_EMAIL_FOR_LOANER_GUARDIANS =
            "LoanerGuardianEntity.verifyEmailForLoanerGuardians";
    // Unlike the lookups above, this one returns only ACTIVE guardians' ids.
    public static final String FETCH_LOANER_GUARDIAN_IDS_FOR_AGENCY =
            "LoanerGuardianEntity.fetchLoanerGuardianIdsForAgency";
    // JOIN FETCH loads each guardian's loaner in the same query, so reading getLoaner afterwards
    // needs no extra load per row.
    public static final String FETCH_LOANER_GUARDIANS_BY_IDS =
            "LoanerGuardianEntity.fetchLoanerGuardiansByIds";


    // Required by both bean validation and the mapping. The agency-scoped queries reach agencyId
    // through this link, so a guardian can only be found by agency via its loaner.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    // Starts non-null; setPersonId still recreates it if it was set to null.
    @Embedded
    @AttributeOverride(name = "personId", column = @Column(name = "CPR"))
    @PersonLoanerIdentifier
    @Valid
    private PersonIdentifier personIdentifier = new PersonIdentifier();

    // setName stores input unchanged, unlike the other text setters. An empty string fails Size
    // min 1 at validation, while a single space has length 1 and passes it.
    @NotNull
    @Column(name = "Name")
    @Size(min = 1, max = 512)
    private String name;

    // The setters for this and the other optional text fields store blank as null, which meets
    // @NullOrNotBlank. overwriteBusinessDataFrom copies the raw values instead, so it carries over
    // whatever the source held.
    @Column(name = "AddressStreet")
    @NullOrNotBlank
    @Size(max = 255)
    private String addressStreet;

    @Column(name = "ZipCode")
    @NullOrNotBlank
    @Size(max = 255)
    private String zipCode;

    @Column(name = "AddressCity")
    @NullOrNotBlank
    @Size(max = 255)
    private String addressCity;

    @Column(name = "AddressDistrict")
    @NullOrNotBlank
    @Size(max = 255)
    private String addressDistrict;

    @Column(name = "AddressSubDistrict")
    @NullOrNotBlank
    @Size(max = 255)
    private String addressSubDistrict;

    // Stored as the enum constant's name, so renaming a Country constant would stop existing rows
    // from mapping.
    @Column(name = "AddressCountry")
    @Enumerated(EnumType.STRING)
    private Country addressCountry;

    // The three phone fields share the 50-character limit and the blank-to-null setters;
    // getPreferredTelephoneNumber reads all three.
    @Column(name = "HomePhoneNumber")
    @NullOrNotBlank
    @Size(max = 50)
    private String homePhoneNumber;

    @Column(name = "WorkPhoneNumber")
    @NullOrNotBlank
    @Size(max = 50)
    private String workPhoneNumber;

    @Column(name = "MobilePhoneNumber")
    @NullOrNotBlank
    @Size(max = 50)
    private String mobilePhoneNumber;

    // Every email change below reassigns this field with the handler's result rather than changing
    // the address here. The address and verified flag map to EmailAddress and EmailVerified, which
    // the native update also writes.
    @Embedded
    @Valid
    @AttributeOverrides({
            @AttributeOverride(name = "address", column = @Column(name = "EmailAddress")),
            @AttributeOverride(name = "verified", column = @Column(name = "EmailVerified"))
    })
    private VerifiableEmailAddress email = new VerifiableEmailAddress();

    // Snapshot of the email as loaded or last copied; setEmailAddress compares against it, and it
    // is never persisted.
    @Transient
    private VerifiableEmailAddress originalEmail = new VerifiableEmailAddress();

    // A primitive, so a new guardian starts unprotected (false), and the column can never hold
    // null.
    @Column(name = "NameAndAddressProtection", nullable = false)
    private boolean nameAndAddressProtection;

    // Defaults to UNKNOWN, so a new guardian passes @NotNull before any gender is set.
    @NotNull
    @Column(name = "Gender")
    @Enumerated(EnumType.STRING)
    @LoanerDataField
    private Gender gender = Gender.UNKNOWN;

    // Null is allowed; a set date must lie before the current date when validated.
    @Column(name = "DateOfBirth")
    @Past
    private LocalDate dateOfBirth;

    // Stored in the IsFinancialContact column.
    @NotNull
    @Column(name = "IsFinancialContact", nullable = false)
    @LoanerDataField
    private boolean keepAsFinancialResponsibleAfterPatronNoLongerMinor;

    // New guardians start awaiting approval; activate and deactivate move them on.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private FinancialResponsibleState state = FinancialResponsibleState.AWAITING_APPROVAL;

    // Set by activate and kept by deactivate. It stays null for a guardian that was never
    // activated.
    @Column(name = "ActiveFrom")
    private LocalDateTime activeFrom;

    // Null while active. The deletion queries need a non-null value at or before their cutoff.
    @Column(name = "ActiveTo")
    private LocalDateTime activeTo;

    // The reminder query requires this to be non-null and no later than its cutoffDate.
    @Column(name = "InitialNotificationSentDate")
    private LocalDate initialNotificationSentDate;

    // Null means no reminder has been sent; the reminder query only returns guardians where this
    // is null.
    @Column(name = "ReminderSentDate")
    private LocalDate reminderSentDate;

    // Takes the snapshot at construction so a new guardian has a baseline before any email is set.
    public LoanerGuardianEntity() {
        // Copies the default empty email, so originalEmail and email begin as separate instances
        // with equal content.
        rememberOriginalEmail();
    }

    // Moves the pending edits on this entity into a new unsaved guardian, then restores this one
    // to the persisted values.
    public LoanerGuardianEntity extractToNewGuardianAndRevertTo(LoanerGuardianEntity persistedState) {
        // The new guardian has no loaner, state window or notification dates; the caller must set
        // them.
        LoanerGuardianEntity newGuardian = new LoanerGuardianEntity();
        // The order matters: the edits are copied out of this entity before it is reverted.
        // Swapping the two lines would hand the new guardian the persisted values and lose the
        // edits.
        newGuardian.overwriteBusinessDataFrom(this);
        this.overwriteBusinessDataFrom(persistedState);
        return newGuardian;
    }

    // Copies only business data: loaner, state, active window and notification dates stay as they
    // were.
    void overwriteBusinessDataFrom(LoanerGuardianEntity source) {
        // A fresh PersonIdentifier so the two entities never share the embeddable.
        this.personIdentifier = (source.personIdentifier == null)
                ? new PersonIdentifier()
                : new PersonIdentifier(source.personIdentifier.getPersonLoanerIdentifierType(),
                    source.personIdentifier.getPersonId());
        // Plain reference copies: strings and enums are shared as they are, with no blank-to-null
        // step.
        this.name = source.name;
        this.addressStreet = source.addressStreet;
        this.zipCode = source.zipCode;
        this.addressCity = source.addressCity;
        this.addressDistrict = source.addressDistrict;
        this.addressSubDistrict = source.addressSubDistrict;
        this.addressCountry = source.addressCountry;
        this.homePhoneNumber = source.homePhoneNumber;
        this.workPhoneNumber = source.workPhoneNumber;
        this.mobilePhoneNumber = source.mobilePhoneNumber;
        // Copy the embeddable rather than sharing the source's instance
        this.email = new VerifiableEmailAddress(source.email);
        // Resets the snapshot after the copy so the copied email counts as the original, not as a
        // change.
        rememberOriginalEmail();
        // The flags and date of birth are copied too, but state, the window and the notification
        // dates are not.
        this.nameAndAddressProtection = source.nameAndAddressProtection;
        this.gender = source.gender;
        this.dateOfBirth = source.dateOfBirth;
        this.keepAsFinancialResponsibleAfterPatronNoLongerMinor = source.keepAsFinancialResponsibleAfterPatronNoLongerMinor;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String district) {
        // A blank value such as "   " is stored as null, so the column never holds whitespace-only
        // text.
        this.addressDistrict = StringUtils.isBlank(district) ? null : district;
    }

    public String getAddressSubDistrict() {
        return addressSubDistrict;
    }

    public void setAddressSubDistrict(String subDistrict) {
        this.addressSubDistrict = StringUtils.isBlank(subDistrict) ? null : subDistrict;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        // Blank input is stored as null to meet @NullOrNotBlank.
        this.mobilePhoneNumber = (StringUtils.isBlank(mobilePhoneNumber)) ? null : mobilePhoneNumber;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public void setWorkPhoneNumber(String workPhoneNumber) {
        this.workPhoneNumber = (StringUtils.isBlank(workPhoneNumber)) ? null : workPhoneNumber;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public void setHomePhoneNumber(String homePhoneNumber) {
        this.homePhoneNumber = (StringUtils.isBlank(homePhoneNumber)) ? null : homePhoneNumber;
    }

    // Recreates the identifier if it was set to null, so this never throws on a missing
    // embeddable.
    public void setPersonId(String personId) {
        // Needed because setPersonIdentifier accepts null.
        if (this.personIdentifier == null) {
            this.personIdentifier = new PersonIdentifier();
        }
        this.personIdentifier.setPersonId(personId);
    }

    public String getPersonId() {
        // Returns null, rather than throwing, when the identifier was cleared through
        // setPersonIdentifier.
        return (personIdentifier != null ? personIdentifier.getPersonId() : null);
    }

    public PersonIdentifier getPersonIdentifier() {
        return personIdentifier;
    }

    // Stores the given instance as it is, null included. Callers that share this instance with
    // another entity will see its changes on both.
    public void setPersonIdentifier(PersonIdentifier personIdentifier) {
        this.personIdentifier = personIdentifier;
    }

    public String getName() {
        return name;
    }

    // No blank check here, so validation on the field decides whether the value is accepted.
    public void setName(String name) {
        this.name = name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = (StringUtils.isBlank(addressStreet)) ? null : addressStreet;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = StringUtils.isBlank(zipCode) ? null : zipCode;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = StringUtils.isBlank(addressCity) ? null : addressCity;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(Country addressCountry) {
        // Null is allowed; no validation constraint is placed on the country.
        this.addressCountry = addressCountry;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    // Passing null here fails the @NotNull check at validation, and optional=false applies at
    // persistence.
    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public boolean isNameAndAddressProtection() {
        return nameAndAddressProtection;
    }

    public void setNameAndAddressProtection(boolean nameAndAddressProtection) {
        this.nameAndAddressProtection = nameAndAddressProtection;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public boolean isKeepAsFinancialResponsibleAfterPatronNoLongerMinor() {
        return keepAsFinancialResponsibleAfterPatronNoLongerMinor;
    }

    public void setKeepAsFinancialResponsibleAfterPatronNoLongerMinor(boolean financialResponsible) {
        this.keepAsFinancialResponsibleAfterPatronNoLongerMinor = financialResponsible;
    }

    public FinancialResponsibleState getState() {
    	return state;
    }
    
    // These three predicates compare only the state field; the active window is not checked.
    public boolean isActive() {
    	return state == FinancialResponsibleState.ACTIVE;
    }
    
    public boolean isAwaitingApproval() {
    	return state == FinancialResponsibleState.AWAITING_APPROVAL;
    }
    
    public boolean isInactive() {
    	return state == FinancialResponsibleState.INACTIVE;
    }
    
	public LocalDateTime getActiveFrom() {
		return activeFrom;
	}

	public LocalDateTime getActiveTo() {
		return activeTo;
	}
	
	// Starts a new open-ended window: activeTo is cleared.
	void activate(LocalDateTime when) {
		// Reactivating an inactive guardian replaces activeFrom with the new time and clears
		// activeTo. This takes it out of the deletion queries, which need a non-null activeTo.
		setStateAndWindow(FinancialResponsibleState.ACTIVE, when, null);
	}
	
	// Keeps the existing activeFrom and closes the window at the given time; deletion queries
	// compare activeTo with a cutoff.
	void deactivate(LocalDateTime when) {
		// Deactivating a guardian that was never activated leaves activeFrom null and sets only
		// activeTo.
		setStateAndWindow(FinancialResponsibleState.INACTIVE, activeFrom, when);
	}
	
	// Writes all three fields together so state and window cannot drift apart.
	void setStateAndWindow(FinancialResponsibleState state, LocalDateTime activeFrom, LocalDateTime activeTo) {
		// No transition check is made: any state can be written with any window, so callers must
		// pass consistent values.
		this.state = state;
		this.activeFrom = activeFrom;
		this.activeTo = activeTo;
	}
	
    @Override
    @NullOrNotBlank
    public String getEmailAddress() {
    	// The @NullOrNotBlank on this getter makes validation check the address that is returned
    	// from the embeddable.
    	return email.getAddress();
    }

    // Blank becomes null; the handler gets the original so it can tell whether the address really
    // changed.
    @Override
    public void setEmailAddress(String emailAddress) {
    	// The snapshot, not the current email, is the baseline. Setting a new address and then
    	// setting back the loaded one compares equal to the original once more.
    	email = VerifiableEmailAddressHandler.updatedEmailAddress(
    		StringUtils.isBlank(emailAddress) ? null: emailAddress, originalEmail);
    }

    @Override
    public void verifyEmailAddress(boolean isLoanerGroupExemptedFromEmailVerification) {
        // The exemption flag is passed to the handler, which decides how it affects the verified
        // state.
        email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, isLoanerGroupExemptedFromEmailVerification);
    }

    // Same as passing false: no exemption from verification.
    @Override
    public void verifyEmailAddress() {
        email = VerifiableEmailAddressHandler.verifiedEmailAddress(email, false);
    }

    @Override
    public boolean isEmailAddressVerified() {
        // Read from the current email, so it reflects any change made through the handler calls
        // above.
        return email.isVerified();
    }

    @Override
    public void setVerificationEmailSentAt(LocalDateTime emailSentAt) {
        // Records the send time through the handler, which returns the email that this field then
        // holds.
        email = VerifiableEmailAddressHandler.registeredVerificationEmailSentAt(email, emailSentAt);
    }

    @Override
    public LocalDateTime getVerificationEmailSentAt() {
        return email.getVerificationEmailSentAt();
    }
    
	// Final because the constructor calls it; an override would run before subclass fields are
	// set.
	final void rememberOriginalEmail() {
		// The copy constructor gives the snapshot its own instance, so later changes to email do
		// not alter it.
		originalEmail = new VerifiableEmailAddress(email);
	}

    public VerifiableEmailAddress getEmail() {
        return email;
    }
    
    // Leaves out the district, subdistrict and country.
    public String getFormattedAddress() {
        // Any part may be null, since the setters turn blank input into null; how a null part is
        // shown is up to LoanerAddressFormatter.
        return LoanerAddressFormatter.getFormattedAddress(
        	addressStreet,
        	zipCode,
        	addressCity);
    }
        
	// Picks mobile, then work, then home, skipping blank numbers; null if all are blank.
	public String getPreferredTelephoneNumber() {
        // Example: mobile "  ", work "555" and home "777" returns "555", because the blank mobile
        // number is skipped.
        if (!StringUtils.isBlank(mobilePhoneNumber)) {
            return mobilePhoneNumber;
        }

        if (!StringUtils.isBlank(workPhoneNumber)) {
            return workPhoneNumber;
        }

        if (!StringUtils.isBlank(homePhoneNumber)) {
            return homePhoneNumber;
        }

        return null;
    }

    public LocalDate getInitialNotificationSentDate() {
        return initialNotificationSentDate;
    }

    public void setInitialNotificationSentDate(LocalDate initialNotificationSentDate) {
        // Once set and no later than the reminder query's cutoffDate, the guardian can be returned
        // for a reminder, provided the state matches and no reminder date is set.
        this.initialNotificationSentDate = initialNotificationSentDate;
    }

    public LocalDate getReminderSentDate() {
        return reminderSentDate;
    }

    public void setReminderSentDate(LocalDate reminderSentDate) {
        // A non-null value excludes the guardian from the reminder query; setting it back to null
        // makes the guardian eligible again.
        this.reminderSentDate = reminderSentDate;
    }
}
