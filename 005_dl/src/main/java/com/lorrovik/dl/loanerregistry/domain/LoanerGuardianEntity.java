/*
 * JPA entity for a guardian attached to a loaner. It stores identity, name, address, phones, a
 * verifiable email and a financial-responsibility state with an active time window. The named
 * queries look guardians up per agency, pick inactive ones whose window ended by a cutoff for
 * deletion, and find guardians awaiting approval who are due a reminder. Email changes go through
 * VerifiableEmailAddressHandler together with a transient snapshot of the email. That snapshot is
 * refreshed on construction, after a data copy, and on load by the listener. State and window
 * change only through activate, deactivate and setStateAndWindow.
 */
package com.lorrovik.dl.loanerregistry.domain;

import static com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE;
import static com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.AWAITING_APPROVAL;
import static com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.INACTIVE;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.HandlesVerifiableEmailAddress;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.util.LoanerAddressFormatter;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Past;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;

/**
 * Every JPQL query here except FETCH_LOANER_GUARDIANS_BY_IDS filters out soft-deleted rows with
 * deleted = false. That last one also join-fetches the loaner.
 */
@NamedQueries({
	@NamedQuery(name = LoanerGuardianEntity.FIND_DISTINCT_AGENCIES_BY_GUARDIAN_PERSON_IDENTIFIER, query = "SELECT DISTINCT g.loaner.agencyId FROM LoanerGuardianEntity g WHERE g.personIdentifier.personId = :identifier AND g.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_CPR_AND_AGENCY, query = "SELECT lg FROM PersonLoanerEntity p JOIN p.guardian lg WHERE p.agencyId = :agencyId AND lg.personIdentifier.personId = :cpr AND lg.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_AGENCY, query = "SELECT lg FROM PersonLoanerEntity p JOIN p.guardian lg WHERE p.agencyId = :agencyId AND lg.personIdentifier.personId in :cprs AND lg.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_LOANERGUARDIAN_BY_ID_AND_AGENCY, query = "SELECT lg FROM PersonLoanerEntity p JOIN p.guardian lg WHERE lg.id = :loanerGuardianId AND p.agencyId = :agencyId AND lg.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_GUARDIAN_IDS_ELIGIBLE_FOR_DELETION, query = "SELECT lg.id FROM LoanerGuardianEntity lg WHERE lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.INACTIVE AND lg.activeTo <= :cutoff AND lg.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_INACTIVE_GUARDIANS_BY_IDS, query = "SELECT lg FROM LoanerGuardianEntity lg WHERE lg.id IN (:guardianIds) AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.INACTIVE AND lg.activeTo <= :cutoff AND lg.deleted = false "),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_GUARDIANS_NEEDING_APPROVAL_REMINDER, query = "SELECT g FROM PersonLoanerEntity p JOIN p.guardian g " +
								       "WHERE p.agencyId = :agencyId " +
								       "AND g.state = :state " +
								       "AND g.initialNotificationSentDate IS NOT NULL " +
								       "AND g.initialNotificationSentDate <= :cutoffDate " +
								       "AND g.reminderSentDate IS NULL " +
								       "AND g.deleted = false"),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIAN_IDS_FOR_AGENCY, query = "SELECT lg.id FROM PersonLoanerEntity p JOIN p.guardian lg " +
						  "WHERE p.agencyId = :agencyId " +
						  "AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE " +
						  "AND lg.deleted = false"),
	@NamedQuery(name = LoanerGuardianEntity.FETCH_LOANER_GUARDIANS_BY_IDS, query = "SELECT lg FROM LoanerGuardianEntity lg JOIN FETCH lg.loaner WHERE lg.id IN :ids")
})
@NamedNativeQuery(name = LoanerGuardianEntity.VERIFY_EMAIL_FOR_LOANER_GUARDIANS, query =
	"UPDATE LoanerGuardian " +
	"SET EmailVerified = 1, " +
	"	Version = Version + 1, " +
	"	ModifiedBy = :modifiedBy, " +
	"	ModifiedTime = :modifiedTime, " +
	"	CorrelationId = :correlationId " +  
	"FROM LoanerGuardian lgu " +
	"JOIN Loaner_LoanerGroup llgr ON lgu.LoanerId = llgr.LoanerId " +
	"WHERE llgr.LoanerGroupId IN :loanerGroupIds " + 
	"AND lgu.EmailVerified = 0 " +
	"AND lgu.Deleted = 0 "
)
@Entity
@Table(name = "LoanerGuardian")
@EntityListeners(value = LoanerGuardianEntityListener.class)
public class LoanerGuardianEntity extends AbstractGenIdtEntity implements HandlesVerifiableEmailAddress {
	// These query names are shared by the annotations above and by callers that run the queries by
	// name.
	public static final String FIND_DISTINCT_AGENCIES_BY_GUARDIAN_PERSON_IDENTIFIER = "LoanerGuardianEntity.findDistinctAgenciesByGuardianPersonIdentifier";
	public static final String FETCH_LOANER_GUARDIANS_BY_CPR_AND_AGENCY = "LoanerGuardianEntity.fetchLoanerGuardiansByCprAndAgency";
	public static final String FETCH_LOANER_GUARDIANS_BY_AGENCY = "LoanerGuardianEntity.fetchLoanerGuardiansByAgency";
	public static final String FETCH_LOANERGUARDIAN_BY_ID_AND_AGENCY = "LoanerGuardianEntity.fetchLoanerguardianByIdAndAgency";
	public static final String FETCH_GUARDIAN_IDS_ELIGIBLE_FOR_DELETION = "LoanerGuardianEntity.fetchGuardianIdsEligibleForDeletion";
	public static final String FETCH_INACTIVE_GUARDIANS_BY_IDS = "LoanerGuardianEntity.fetchInactiveGuardiansByIds";
	public static final String FETCH_GUARDIANS_NEEDING_APPROVAL_REMINDER = "LoanerGuardianEntity.fetchGuardiansNeedingApprovalReminder";
	public static final String VERIFY_EMAIL_FOR_LOANER_GUARDIANS = "LoanerGuardianEntity.verifyEmailForLoanerGuardians";
	public static final String FETCH_LOANER_GUARDIAN_IDS_FOR_AGENCY = "LoanerGuardianEntity.fetchLoanerGuardianIdsForAgency";
	public static final String FETCH_LOANER_GUARDIANS_BY_IDS = "LoanerGuardianEntity.fetchLoanerGuardiansByIds";

	// The loaner is required. The agency queries reach the agency through it, and the listener
	// reads its agency id before removal.
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(name = "LoanerId")
	private LoanerEntity loaner;

	// personId is stored in the CPR column. The field starts non-null, but setPersonIdentifier can
	// set it to null, which is why getPersonId and setPersonId check for null.
	@Embedded
	@AttributeOverride(name = "personId", column = @Column(name = "CPR"))
	@PersonLoanerIdentifier
	@Valid
	private PersonIdentifier personIdentifier = new PersonIdentifier();

	@NotNull
	@Column(name = "Name")
	@Size(min = 1, max = 512)
	private String name;

	// The address and phone setters turn blank input into null, so values set through them meet
	// @NullOrNotBlank.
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

	@Column(name = "AddressCountry")
	@Enumerated(value = EnumType.STRING)
	private Country addressCountry;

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

	@Embedded
	@Valid
	@AttributeOverrides({
		@AttributeOverride(name = "address", column = @Column(name = "EmailAddress")),
		@AttributeOverride(name = "verified", column = @Column(name = "EmailVerified"))
	})
	private VerifiableEmailAddress email = new VerifiableEmailAddress();

	// Not persisted. This is the baseline passed to updatedEmailAddress with every new address; it
	// holds the email as it was at construction, after the last data copy, or at load.
	@Transient
	private VerifiableEmailAddress originalEmail = new VerifiableEmailAddress();

	@Column(name = "NameAndAddressProtection", nullable = false)
	private boolean nameAndAddressProtection;

	// Defaults to UNKNOWN, so a new guardian satisfies @NotNull without setting a gender.
	@NotNull
	@Column(name = "Gender")
	@Enumerated(value = EnumType.STRING)
	@LoanerDataField
	private Gender gender = Gender.UNKNOWN;

	@Column(name = "DateOfBirth")
	@Past
	private LocalDate dateOfBirth;

	@NotNull
	@Column(name = "IsFinancialContact", nullable = false)
	@LoanerDataField
	private boolean keepAsFinancialResponsibleAfterPatronNoLongerMinor;

	// New guardians start AWAITING_APPROVAL; no public setter exists, only activate and
	// deactivate.
	@NotNull
	@Column(name = "State", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private FinancialResponsibleState state = AWAITING_APPROVAL;

	// activeFrom and activeTo form the active window; activeTo stays null while the guardian is
	// active.
	@Column(name = "ActiveFrom")
	private LocalDateTime activeFrom;

	@Column(name = "ActiveTo")
	private LocalDateTime activeTo;

	// Both notification dates drive the approval-reminder query and are not copied by
	// overwriteBusinessDataFrom.
	@Column(name = "InitialNotificationSentDate")
	private LocalDate initialNotificationSentDate;

	@Column(name = "ReminderSentDate")
	private LocalDate reminderSentDate;


	// Snapshots the default empty email so originalEmail is set before any setEmailAddress call.
	public LoanerGuardianEntity() {
		this.rememberOriginalEmail();
	}

	// Copies the current, possibly edited data into a fresh guardian and then restores this one
	// from persistedState. The order matters: reversing the two calls would give the new guardian
	// the persisted values. The new guardian has no loaner, no window and no notification dates,
	// and it starts AWAITING_APPROVAL.
	public LoanerGuardianEntity extractToNewGuardianAndRevertTo(LoanerGuardianEntity persistedState) {
		LoanerGuardianEntity newGuardian = new LoanerGuardianEntity();
		newGuardian.overwriteBusinessDataFrom(this);
		this.overwriteBusinessDataFrom(persistedState);

		return newGuardian;
	}

	// Copies only business data. The loaner, state, active window and notification dates of this
	// entity are left untouched. PersonIdentifier and the email are built as new objects, so the
	// two entities do not share those embeddables.
	void overwriteBusinessDataFrom(LoanerGuardianEntity source) {
		this.personIdentifier = (source.personIdentifier == null) ? new PersonIdentifier() : new PersonIdentifier(source.personIdentifier.getPersonLoanerIdentifierType(), source.personIdentifier.getPersonId());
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
		this.email = new VerifiableEmailAddress(source.email);
		// Must follow the email assignment, so the copied email becomes the new comparison
		// baseline.
		this.rememberOriginalEmail();
		this.nameAndAddressProtection = source.nameAndAddressProtection;
		this.gender = source.gender;
		this.dateOfBirth = source.dateOfBirth;
		this.keepAsFinancialResponsibleAfterPatronNoLongerMinor = source.keepAsFinancialResponsibleAfterPatronNoLongerMinor;
	}

	public String getAddressDistrict() {
		return addressDistrict;
	}

	// For example, "  " or "" is stored as null.
	public void setAddressDistrict(String district) {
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
		this.mobilePhoneNumber = StringUtils.isBlank(mobilePhoneNumber) ? null : mobilePhoneNumber;
	}

	public String getWorkPhoneNumber() {
		return workPhoneNumber;
	}

	public void setWorkPhoneNumber(String workPhoneNumber) {
		this.workPhoneNumber = StringUtils.isBlank(workPhoneNumber) ? null : workPhoneNumber;
	}

	public String getHomePhoneNumber() {
		return homePhoneNumber;
	}

	public void setHomePhoneNumber(String homePhoneNumber) {
		this.homePhoneNumber = StringUtils.isBlank(homePhoneNumber) ? null : homePhoneNumber;
	}

	// Recreates the identifier if setPersonIdentifier cleared it, so a person id can always be
	// stored.
	public void setPersonId(String personId) {
		if (this.personIdentifier == null) {
			this.personIdentifier = new PersonIdentifier();
		}
		this.personIdentifier.setPersonId(personId);
	}

	public String getPersonId() {
		return this.personIdentifier != null ? this.personIdentifier.getPersonId() : null;

	}

	public PersonIdentifier getPersonIdentifier() {
		return personIdentifier;
	}

	// Accepts null, which the person-id accessors tolerate.
	public void setPersonIdentifier(PersonIdentifier personIdentifier) {
		this.personIdentifier = personIdentifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddressStreet() {
		return addressStreet;
	}

	public void setAddressStreet(String addressStreet) {
		this.addressStreet = StringUtils.isBlank(addressStreet) ? null : addressStreet;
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
		this.addressCountry = addressCountry;
	}

	// Kept out of JSON output; the entity still maps it as usual.
	@JsonIgnore
	public LoanerEntity getLoaner() {
		return loaner;
	}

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
		return this.state;
	}

	public boolean isActive() {
		return this.state == ACTIVE;
	}

	public boolean isAwaitingApproval() {
		return this.state == AWAITING_APPROVAL;
	}

	public boolean isInactive() {
		return this.state == INACTIVE;
	}

	public LocalDateTime getActiveFrom() {
		return this.activeFrom;
	}

	public LocalDateTime getActiveTo() {
		return this.activeTo;
	}

	// Starts a new window at when and clears activeTo, even when reactivating an inactive
	// guardian.
	public void activate(LocalDateTime when) {
		this.setStateAndWindow(ACTIVE, when, null);
	}

	// Keeps activeFrom and closes the window. For example, activated at 09:00 and deactivated at
	// 17:00 gives the window 09:00 to 17:00. If the guardian was never activated, activeFrom stays
	// null.
	public void deactivate(LocalDateTime when) {
		this.setStateAndWindow(INACTIVE, this.activeFrom, when);
	}

	// Sets all three values as given, with no check against the current state.
	void setStateAndWindow(FinancialResponsibleState state, LocalDateTime activeFrom, LocalDateTime activeTo) {
		this.state = state;
		this.activeFrom = activeFrom;
		this.activeTo = activeTo;
	}

	@Override
	@NullOrNotBlank
	public String getEmailAddress() {
		return this.email.getAddress();
	}

	@Override
	public void setEmailAddress(String emailAddress) {
		// Blank input is passed to the handler as null, along with the original snapshot, and the
		// handler's result replaces the email.
		this.email = VerifiableEmailAddressHandler.updatedEmailAddress(StringUtils.isBlank(emailAddress) ? null : emailAddress, this.originalEmail);
	}

	@Override
	public void verifyEmailAddress(boolean isLoanerGroupExemptedFromEmailVerification) {
		this.email = VerifiableEmailAddressHandler.verifiedEmailAddress(this.email, isLoanerGroupExemptedFromEmailVerification);
	}

	/**
	 * @see VerifiableEmailAddressHandler#updatedEmailAddress(String, VerifiableEmailAddress) for validation of the email in order to reset verified status.
	 */
	@Override
	public void verifyEmailAddress() {
		// Same as the overload with the exemption flag false.
		this.email = VerifiableEmailAddressHandler.verifiedEmailAddress(this.email, false);
	}

	@Override
	public boolean isEmailAddressVerified() {
		return this.email.isVerified();
	}

	@Override
	public void setVerificationEmailSentAt(LocalDateTime emailSentAt) {
		// Stores the send time through the handler, replacing the email object.
		this.email = VerifiableEmailAddressHandler.registeredVerificationEmailSentAt(this.email, emailSentAt);
	}

	@Override
	@JsonIgnore
	public LocalDateTime getVerificationEmailSentAt() {
		return this.email.getVerificationEmailSentAt();
	}

	// Final because the constructor calls it; the listener also calls it after load.
	final void rememberOriginalEmail() {
		this.originalEmail = new VerifiableEmailAddress(this.email);
	}

	public VerifiableEmailAddress getEmail() {
		return this.email;
	}

	// Uses only street, zip code and city; district, sub-district and country are left out.
	public String getFormattedAddress() {
		return LoanerAddressFormatter.getFormattedAddress(this.addressStreet, this.zipCode, this.addressCity);
	}

	// Returns the first non-blank number in the order mobile, work, home. For example, with mobile
	// null and work set, work is returned; if all three are blank, it returns null.
	public String getPreferredTelephoneNumber() {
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
		this.initialNotificationSentDate = initialNotificationSentDate;
	}

	public LocalDate getReminderSentDate() {
		return reminderSentDate;
	}

	// Setting this date keeps the guardian out of later approval-reminder query results.
	public void setReminderSentDate(LocalDate reminderSentDate) {
		this.reminderSentDate = reminderSentDate;
	}
}
