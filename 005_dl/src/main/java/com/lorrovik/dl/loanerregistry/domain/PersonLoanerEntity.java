/*
 * Models a person loaner stored in the LoanerEntity hierarchy under the discriminator value
 * "Person". It adds a person identifier, gender, birth date, contact person, interest period,
 * several flags and a list of guardian rows. Each named query here excludes rows marked deleted.
 * This entity owns its guardian rows through a cascading, orphan-removing list. New rows and state
 * changes go through changeGuardianState, which attaches rows and writes state and window dates.
 * The activate, deactivate, pending and merge helpers all build on it. The identifier helpers add
 * entries to, or sync entries in, the inherited loaner identifier list.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.validation.Valid;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Past;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

/**
 * This is a specialised {@link LoanerEntity} representing an individual with a
 * CPR number assigned.
 *
 */
@Entity
@DiscriminatorValue("Person")
@NamedQueries({
        // FIND_BY_USERNAME matches an identifier number of any type, whereas FIND_BY_UNIC_USERNAME
        // restricts the match to UNI_C_TYPE. The import query yields one LoanerImportPOJO per
        // non-deleted identifier, so a loaner with three identifiers gives three rows. Its EXISTS
        // clause keeps membership in several groups from multiplying those rows. FIND_BY_IDS
        // matches entity ids, while FIND_BY_AGENCY_AND_IDS matches person ids, though both bind a
        // parameter named personIds. The guardian query returns only loaners that have
        // guardianVisibility set and whose guardian with that cpr is ACTIVE and not deleted.
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_LOANER_ID, query = "SELECT p FROM PersonLoanerEntity p WHERE p.agencyId = :agencyId AND p.id = :id AND p.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_UNIC_USERNAME, query = "SELECT pl from PersonLoanerEntity pl INNER JOIN pl.loanerIdentifiers li where li.identifierType = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType.UNI_C_TYPE and li.number = :unicUsername and li.loaner.agencyId = :agencyId AND pl.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_USERNAME, query = "SELECT pl from PersonLoanerEntity pl INNER JOIN pl.loanerIdentifiers li where li.number = :username and li.loaner.agencyId = :agencyId AND pl.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_PERSON_ID, query = "SELECT pl FROM PersonLoanerEntity pl WHERE pl.agencyId = :agencyId AND pl.personIdentifier.personId = :personId AND pl.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_LOANERS_FOR_IMPORT_LOANER_BY_LOANERGROUPS, query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerImportPOJO("
                + "       l.id, l.externalIdentifier, l.personIdentifier.personId,"
                + "        l.name, l.addressStreet, l.addressCity, l.addressCountry, l.zipCode,"
                + "        li.identifierType, li.number, l.gender)"
                + "   FROM PersonLoanerEntity l  "
                + " INNER JOIN l.loanerIdentifiers li"
                + "   WHERE l.agencyId = :agencyId"
                + "     AND l.deleted = false"
                + "     AND li.deleted = false"
                + "     AND EXISTS (SELECT 1 FROM l.loanerGroups lg WHERE lg.id IN (:groupIds) AND lg.deleted = false)"
        ),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_IDS, query = "SELECT DISTINCT p FROM PersonLoanerEntity p LEFT JOIN FETCH p.guardian g WHERE p.id IN ( :personIds ) AND p.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_AGENCY_AND_IDS, query = "SELECT p FROM PersonLoanerEntity p WHERE p.agencyId = :agencyId AND p.personIdentifier.personId IN ( :personIds ) AND p.deleted = false"),
        @NamedQuery(name = "LoanerEntity.findByOwnerAgency", query = "SELECT p FROM LoanerEntity p WHERE p.agencyId = :agencyId AND p.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FETCH_PERSON_LOANERS_BY_GUARDIAN_ID_AND_AGENCY, query = "SELECT p FROM PersonLoanerEntity p JOIN p.guardian lg WHERE lg.personIdentifier.personId = :cpr AND p.agencyId = :agencyId AND p.guardianVisibility = true AND p.deleted = false AND lg.deleted = false AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE "),
})
@Audited
@SuppressFBWarnings(value = {"FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY", "DLC_DUBIOUS_LIST_COLLECTION"},
        justification = "Circular dependency by design, as loanertype is strongly coupled to the loanerentity hierachy; Small FR lists"
)
public class PersonLoanerEntity extends LoanerEntity {

    public final static String FIND_BY_IDS = "PersonLoanerEntity.findByPersonIds";
    public final static String FIND_BY_AGENCY_AND_IDS = "PersonLoanerEntity.findByAgencyAndIds";
    public final static String FIND_BY_PERSON_ID = "PersonLoanerEntity.findByPersonId";
    public final static String FIND_BY_LOANER_ID = "PersonLoanerEntity.findPersonLoanerByLoanerId";
    public final static String FIND_BY_UNIC_USERNAME = "PersonLoanerEntity.findByUnicUsername";
    public final static String FIND_BY_USERNAME = "PersonLoanerEntity.findByUsername";
    public final static String FIND_LOANERS_FOR_IMPORT_LOANER_BY_LOANERGROUPS = "PersonLoanerEntity.findLoanersForImportLoanerByLoanergroups";
    public final static String FETCH_PERSON_LOANERS_BY_GUARDIAN_ID_AND_AGENCY = "PersonLoanerEntity.fetchPersonLoanersByGuardianIdAndAgency";
    public static final String LOANER_ID_PARAM = "id";
    public static final String LOANER_IDS_PARAM = "ids";
    public static final String PERSON_ID_PARAM = "personId";
    public static final String UNIC_USERNAME_PARAM = "unicUsername";
    public static final String USERNAME_PARAM = "username";
    public static final String EXTERNAL_ID_PARAM = "externalIdentifier";
    public static final String EXTERNAL_IDS_PARAM = "externalIdentifiers";
    public static final String AGENCY_ID_PARAM = "agencyId";
    public static final String GROUP_IDS_PARAM = "groupIds";
    // Every named query here binds its parameters under these names. IDS_PARAM is the name shared
    // by FIND_BY_IDS and FIND_BY_AGENCY_AND_IDS.
    public static final String IDS_PARAM = "personIds";

    // Private attributes

    /**
     * Person's identifier.
     */
    @Embedded
    @HasLoanerDataField
    @Valid
    @PersonLoanerIdentifier
    private PersonIdentifier personIdentifier = new PersonIdentifier();

    /**
     * Person's gender.
     */
    @NotNull
    @Column(name = "Gender")
    @Enumerated(EnumType.STRING)
    @LoanerDataField
    private Gender gender = Gender.UNKNOWN;

    /**
     * Person's date of birth.
     */
    @Column(name = "DateOfBirth")
    @LoanerDataField
    @Past
    private LocalDate dateOfBirth;

    /**
     * Other person associated with this loaner.
     */
    @Column(name = "ContactPerson")
    @Size(max = 512)
    @LoanerDataField

    private String contactPerson;

    /**
     * Number of days between two consequtive interest payment periods.
     */
    @Column
    @Digits(integer = 10, fraction = 0)
    @LoanerDataField
    private Integer defaultInterestPeriod;

    /**
     * Indicates whether a person is subscribed to CPR update
     */
    @Column
    @LoanerDataField
    private boolean isSubscribedToCprUpdate;

    /**
     * Indicates whether a person has opt out from name and address sharing
     */
    @Column
    @LoanerDataField
    private boolean nameAndAddressProtection;

    // The loaner field on LoanerGuardianEntity owns the foreign key, so each row must point back
    // to this entity, as changeGuardianState ensures. A row taken out of this list is deleted on
    // flush. Envers does not record guardian changes in this entity's revisions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", fetch = FetchType.LAZY, orphanRemoval = true)
    @LoanerDataField
    @NotAudited
    private List<LoanerGuardianEntity> guardian = new ArrayList<>();

    // Unless this flag is true, FETCH_PERSON_LOANERS_BY_GUARDIAN_ID_AND_AGENCY never returns this
    // loaner.
    @Column
    @LoanerDataField
    private boolean guardianVisibility;

    /**
     * Getter method for contactPerson.
     *
     * @return the contactPerson
     */
    public String getContactPerson() {
        return contactPerson;
    }

    /**
     * Setter method for contactPerson.
     *
     * @param contactPerson the contactPerson to set
     */
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * Set the person's identifier.
     *
     * @param personId the person's identifier.
     */
    public void setPersonId(String personId) {
        // Recreates the embedded identifier if it was cleared through setPersonIdentifier(null),
        // so the id is never written to a null object.
        if (personIdentifier == null) {
            personIdentifier = new PersonIdentifier();
        }
        personIdentifier.setPersonId(personId);
    }

    /**
     * Returns the person's identifier.
     *
     * @return the person's identifier
     */
    public String getPersonId() {
        // Returns null when the embedded identifier has been cleared.
        return personIdentifier != null ? personIdentifier.getPersonId() : null;
    }

    /**
     * Getter method for personIdentifier.
     *
     * @return the personIdentifier
     */
    public PersonIdentifier getPersonIdentifier() {
        // Returns the embedded object itself, so changes made through it change this entity.
        return personIdentifier;
    }

    /**
     * Setter method for personIdentifier.
     *
     * @param personIdentifier the personIdentifier to set
     */
    public void setPersonIdentifier(PersonIdentifier personIdentifier) {
        // Accepts null. However, toString and getDigitalPostReceiverId read the person id without
        // a null check, so they expect a non-null identifier.
        this.personIdentifier = personIdentifier;
    }

    /**
     * Returns the person's gender.
     *
     * @return the person's gender
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Sets the person's gender.
     *
     * @param gender the person's gender
     */
    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean isSubscribedToCprUpdate() {
        return isSubscribedToCprUpdate;
    }

    public void setIsSubscribedToCprUpdate(boolean isSubscribedToCprUpdate) {
        this.isSubscribedToCprUpdate = isSubscribedToCprUpdate;
    }

    public boolean isNameAndAddressProtection() {
        return nameAndAddressProtection;
    }

    public void setNameAndAddressProtection(boolean nameAndAddressProtection) {
        this.nameAndAddressProtection = nameAndAddressProtection;
    }

    /**
     * Returns the person's birthdate.
     *
     * @return the birthdate
     */
    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Sets the person's date of birth.
     *
     * @param dateOfBirth the date of birth
     */
    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Integer getDefaultInterestPeriod() {
        return defaultInterestPeriod;
    }

    public void setDefaultInterestPeriod(Integer defaultInterestPeriod) {
        this.defaultInterestPeriod = defaultInterestPeriod;
    }

    // Returns the first ACTIVE row in list order, or null when none is active.
    public LoanerGuardianEntity getActiveGuardian() {
        return guardian.stream().filter(LoanerGuardianEntity::isActive).findFirst().orElse(null);
    }

    public LoanerGuardianEntity getPendingGuardian() {
        return guardian.stream().filter(LoanerGuardianEntity::isAwaitingApproval).findFirst().orElse(null);
    }

    // Returns a new list that holds every row awaiting approval; changing that list does not touch
    // the guardian rows.
    public List<LoanerGuardianEntity> getPendingGuardians() {
        return guardian.stream().filter(LoanerGuardianEntity::isAwaitingApproval).collect(Collectors.toList());
    }

    // Returns a read-only view that reflects later changes. Changes must go through this class's
    // methods, which keep the back-reference and cascading consistent.
    @JsonIgnore
    public List<LoanerGuardianEntity> getGuardians() {
        return Collections.unmodifiableList(guardian);
    }

    // Among the rows with this cpr, the row with the highest state priority wins, and ties go to
    // the latest modified time, with a null time ranked lowest. For example, an INACTIVE row
    // modified yesterday loses to an AWAITING_APPROVAL row modified last week, because priority 1
    // beats 0. Each matching row needs a non-null audit trail.
    public LoanerGuardianEntity getGuardianByCpr(String cpr) {
        if (cpr == null) {
            return null;
        }

        return guardian.stream()
                .filter(g -> cpr.equals(g.getPersonId()))
                .max(Comparator
                        .comparingInt((LoanerGuardianEntity g) -> guardianStatePriority(g.getState()))
                        .thenComparing(g -> g.getAuditTrail().getModifiedTime(), Comparator.nullsFirst(Comparator.naturalOrder())))
                .orElse(null);
    }

    /**
     * Returns the currently active guardian only when its CPR matches {@code cpr}.
     */
    public LoanerGuardianEntity getActiveGuardianByCpr(String cpr) {
        if (cpr == null) {
            return null;
        }
        // Only the first active row is compared, so a second active row with this cpr is not found
        // here.
        LoanerGuardianEntity active = getActiveGuardian();
        return active != null && cpr.equals(active.getPersonId()) ? active : null;
    }

    // ACTIVE outranks AWAITING_APPROVAL outranks any other state.
    private static int guardianStatePriority(FinancialResponsibleState state) {
        // A null state makes this switch throw NullPointerException, so every guardian row
        // compared by getGuardianByCpr needs a state.
        switch (state) {
            case ACTIVE:
                return 2;
            case AWAITING_APPROVAL:
                return 1;
            default:
                return 0;
        }
    }

    // A new pending row gets no window dates. An attached row that is already awaiting approval is
    // left as it is.
    public void addPendingGuardian(LoanerGuardianEntity fr) {
        this.changeGuardianState(fr, FinancialResponsibleState.AWAITING_APPROVAL, null, null);
    }

    public void mergeInactiveGuardian(LoanerGuardianEntity fr) {
        // Closes the window at the current time with no start date. An attached row that is
        // already INACTIVE keeps its old dates.
        this.mergeInactiveGuardian(fr, null, CiceroDateTime.now());
    }

    public void mergeInactiveGuardian(LoanerGuardianEntity fr, LocalDateTime activeFrom, LocalDateTime activeTo) {
        this.changeGuardianState(fr, FinancialResponsibleState.INACTIVE, activeFrom, activeTo);
    }

    public void activateGuardian(LoanerGuardianEntity fr) {
        this.activateGuardian(fr, CiceroDateTime.now());
    }

    /**
     * Sets the guardian payment-responsibility window. Any other active FR
     * is deactivated as of {@code activeFrom}.
     */
    public void activateGuardian(LoanerGuardianEntity fr, LocalDateTime activeFrom) {
        // Other active rows are closed as of the new start time before fr is activated. If fr
        // itself is already ACTIVE, equals excludes it here, and changeGuardianState then leaves
        // its original start date in place.
        guardian.stream()
                .filter(LoanerGuardianEntity::isActive)
                .filter(existing -> !existing.equals(fr))
                .forEach(existing -> existing.deactivate(activeFrom));
        this.changeGuardianState(fr, FinancialResponsibleState.ACTIVE, activeFrom, null);
    }

    /**
     * Closes the currently active payment-responsibility window as INACTIVE.
     */
    public void deactivateActiveGuardian() {
        this.deactivateActiveGuardian(CiceroDateTime.now());
    }

    /**
     * Closes the currently active payment-responsibility window with an explicit
     * window end.
     */
    public void deactivateActiveGuardian(LocalDateTime activeTo) {
        // Only the first active row is closed. When no row is active, the call does nothing.
        LoanerGuardianEntity active = getActiveGuardian();

        if (active != null) {
            active.deactivate(activeTo);
        }
    }

    public void removeGuardian(LoanerGuardianEntity fr) {
        // Orphan removal deletes the row on flush. Its loaner reference is not cleared.
        this.guardian.remove(fr);
    }

    /**
     * Changes a guardian row to the requested lifecycle state.
     * For an already-attached guardian the state write is skipped unless it
     * currently has a different state.
     * For a first-time add, {@code fr} is persisted implicitly via cascade; re-calling
     * this on an already-attached guardian whose state is identical is a no-op.
     */
    public void changeGuardianState(LoanerGuardianEntity fr, FinancialResponsibleState state,
            LocalDateTime activeFrom, LocalDateTime activeTo) {
        Objects.requireNonNull(state, "state must not be null");

        // contains and indexOf compare with equals. A different instance equal to an attached row
        // therefore updates the attached row, and fr itself is left untouched.
        boolean exists = guardian.contains(fr);
        LoanerGuardianEntity managed = exists ? guardian.get(guardian.indexOf(fr)) : fr;

        if (!exists) {
            // The back-reference is set before the row is added, because the guardian side owns
            // the foreign key and the row would otherwise be saved without a loaner.
            fr.setLoaner(this);
            guardian.add(fr);
        }

        // An attached row already in the requested state is not changed, so its window dates
        // stay as they are.
        if (!exists || managed.getState() != state) {
            managed.setStateAndWindow(state, activeFrom, activeTo);
        }
    }

    /**
     * Getter method for guardianVisibility.
     *
     * @return the guardianVisibility
     */
    public boolean getGuardianVisibility() {
        return guardianVisibility;
    }

    /**
     * Setter method for guardianVisibility.
     *
     * @param guardianVisibility the guardianVisibility to set
     */
    public void setGuardianVisibility(boolean guardianVisibility) {
        this.guardianVisibility = guardianVisibility;
    }

    @Override
    public LoanerType getLoanerType() {
        // Always PERSON for this subclass, whatever its data.
        return LoanerType.PERSON;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // Reads personIdentifier without a null check, so it must be non-null here.
        return super.toString(ts, true)
                .append("personId", personIdentifier.getPersonId())
                .append("gender", gender)
                .append("dateOfBirth", dateOfBirth);
    }

    @Override
    public String getDigitalPostReceiverId() {
        // The person id is used as the digital post receiver id; a null embedded identifier is not
        // handled here.
        return personIdentifier.getPersonId();
    }

    @JsonIgnore
    public void setWayfLogin(String wayfLogin) {
        // Each call builds a new ACTIVE WAY_F_TYPE identifier from the value and hands it to
        // addLoanerIdentifier, without first looking for an existing one. @JsonIgnore keeps this
        // setter out of JSON binding.
        LoanerIdentifierEntity loanerIdentifierEntity = new LoanerIdentifierEntity();
        loanerIdentifierEntity.setIdentifierType(LoanerIdentifierType.WAY_F_TYPE);
        loanerIdentifierEntity.setStatus(LoanerIdentifierStatus.ACTIVE);
        loanerIdentifierEntity.setNumber(wayfLogin);
        addLoanerIdentifier(loanerIdentifierEntity);
    }

    public void setUniCLogin(String uniCLogin) {
        // Like setWayfLogin, but it adds a UNI_C_TYPE identifier.
        LoanerIdentifierEntity loanerIdentifierEntity = new LoanerIdentifierEntity();
        loanerIdentifierEntity.setIdentifierType(LoanerIdentifierType.UNI_C_TYPE);
        loanerIdentifierEntity.setStatus(LoanerIdentifierStatus.ACTIVE);
        loanerIdentifierEntity.setNumber(uniCLogin);
        addLoanerIdentifier(loanerIdentifierEntity);
    }

    @JsonIgnore
    public LoanerIdentifierEntity getUniCLogin() {
        // Optional guards against a null identifier list. The first UNI_C_TYPE entry in list order
        // is returned, whatever its status, or null if there is none.
        return Optional
                .ofNullable(getLoanerIdentifiers())
                .flatMap(v -> v.stream().filter(identifier -> identifier.getIdentifierType() == LoanerIdentifierType.UNI_C_TYPE).findFirst())
                .orElse(null);
    }

    /**
     * Sets the {@link LoanerIdentifierEntity#getNumber()} value of the first
     * social security {@link LoanerIdentifierEntity} to the
     * {@link PersonIdentifier#getPersonId()} value when they differ.
     */
    public void updateSocialSecurityIdentifierIfNeeded() {
        // A null or empty person id leaves every identifier unchanged.
        if (this.getPersonIdentifier() == null || StringUtils.isEmpty(this.getPersonIdentifier().getPersonId())) {
            return;
        }

        // Only the first SOCIAL_SECURITY_TYPE identifier is synced. If there is none, no
        // identifier is added.
        this.getLoanerIdentifiers()
            .stream()
            .filter(i -> i.getIdentifierType() == LoanerIdentifierType.SOCIAL_SECURITY_TYPE)
            .findFirst()
            .ifPresent(i -> {
                // Calls equals on the identifier's number, so that number is expected to be
                // non-null.
                if (!i.getNumber().equals(this.getPersonIdentifier().getPersonId())) {
                    i.setNumber(this.getPersonIdentifier().getPersonId());
                }
            });
    }
}
