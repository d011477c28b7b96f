package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.constraints.PersonLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.validation.Valid;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Past;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@DiscriminatorValue("Person")
@NamedQueries({
        // Every query here except FIND_BY_IDS is scoped by agencyId. FIND_BY_IDS is scoped only by
        // id, and it fetches guardians eagerly with DISTINCT so a loaner with several guardians
        // appears once.
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_LOANER_ID,
                query = "SELECT p FROM PersonLoanerEntity p " +
                        "WHERE p.agencyId = :agencyId AND p.id = :id AND p.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_UNIC_USERNAME,
                query = "SELECT pl from PersonLoanerEntity pl " +
                        "INNER JOIN pl.loanerIdentifiers li " +
                        "where li.identifierType = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType.UNI_C_TYPE " +
                        "and li.number = :unicUsername " +
                        "and li.loaner.agencyId = :agencyId " +
                        "AND pl.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_USERNAME,
                query = "SELECT pl from PersonLoanerEntity pl " +
                        "INNER JOIN pl.loanerIdentifiers li " +
                        "where li.number = :username " +
                        "and li.loaner.agencyId = :agencyId " +
                        "AND pl.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_PERSON_ID,
                query = "SELECT pl FROM PersonLoanerEntity pl WHERE pl.agencyId = :agencyId AND pl.personIdentifier.personId = :personId AND pl.deleted = false"),
        @NamedQuery(name = "LoanerEntity.findByOwnerAgency",
                query = "SELECT p FROM LoanerEntity p WHERE p.agencyId = :agencyId AND p.deleted = false"),
        @NamedQuery(name = PersonLoanerEntity.FIND_LOANERS_FOR_IMPORT_LOANER_BY_LOANERGROUPS,
                query = "SELECT NEW com.lorrovik.dl.loanerregistry.domain.LoanerImportPOJO( " +
                        "      l.id, l.externalIdentifier, l.personIdentifier.personId, " +
                        "       l.name, l.addressStreet, l.addressCity, l.addressCountry, l.zipCode, " +
                        "       li.identifierType, li.number, l.gender)   " +
                        "FROM PersonLoanerEntity l   " +
                        "INNER JOIN l.loanerIdentifiers li   " +
                        "WHERE l.agencyId = :agencyId " +
                        "    AND l.deleted = false " +
                        "    AND li.deleted = false " +
                        "    AND EXISTS (SELECT 1 FROM l.loanerGroups lg WHERE lg.id IN (:groupIds) AND lg.deleted = false)"
        ),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_IDS,
                query = "SELECT DISTINCT p FROM PersonLoanerEntity p LEFT JOIN FETCH p.guardian g WHERE p.id IN ( :personIds ) AND p.deleted = false"
        ),
        @NamedQuery(name = PersonLoanerEntity.FIND_BY_AGENCY_AND_IDS,
                query = "SELECT p FROM PersonLoanerEntity p WHERE p.agencyId = :agencyId AND p.personIdentifier.personId IN ( :personIds ) AND p.deleted = false"
        ),
        @NamedQuery(name = PersonLoanerEntity.FETCH_PERSON_LOANERS_BY_GUARDIAN_ID_AND_AGENCY,
                query = "SELECT p FROM PersonLoanerEntity p " +
                        "JOIN p.guardian lg " +
                        "WHERE lg.personIdentifier.personId = :cpr AND p.agencyId = :agencyId " +
                        "AND p.guardianVisibility = true " +
                        "AND p.deleted = false AND lg.deleted = false " +
                        "AND lg.state = com.lorrovik.dl.loanerregistry.domain.FinancialResponsibleState.ACTIVE "),
})
@Audited
@SuppressFBWarnings(
        value = { "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY", "DLC_DUBIOUS_LIST_COLLECTION" },
        justification = "Circular dependency by design, " +
                "as loanertype is strongly coupled to the loanerentity hierachy; Small FR lists"
)
public class PersonLoanerEntity extends LoanerEntity {

    public static final String FIND_BY_IDS = "PersonLoanerEntity.findByPersonIds";
    public static final String FIND_BY_AGENCY_AND_IDS = "PersonLoanerEntity.findByAgencyAndIds";
    public static final String FIND_BY_PERSON_ID = "PersonLoanerEntity.findByPersonId";
    public static final String FIND_BY_LOANER_ID = "PersonLoanerEntity.findPersonLoanerByLoanerId";
    public static final String FIND_BY_UNIC_USERNAME = "PersonLoanerEntity.findByUnicUsername";
    public static final String FIND_BY_USERNAME = "PersonLoanerEntity.findByUsername";
    public static final String FIND_LOANERS_FOR_IMPORT_LOANER_BY_LOANERGROUPS = "PersonLoanerEntity.findLoanersForImportLoanerByLoanergroups";
    public static final String FETCH_PERSON_LOANERS_BY_GUARDIAN_ID_AND_AGENCY = "PersonLoanerEntity.fetchPersonLoanersByGuardianIdAndAgency";
    public static final String LOANER_ID_PARAM = "id";
    public static final String LOANER_IDS_PARAM = "ids";
    public static final String PERSON_ID_PARAM = "personId";
    public static final String UNIC_USERNAME_PARAM = "unicUsername";
    public static final String USERNAME_PARAM = "username";
    public static final String EXTERNAL_ID_PARAM = "externalIdentifier";
    public static final String EXTERNAL_IDS_PARAM = "externalIdentifiers";
    public static final String AGENCY_ID_PARAM = "agencyId";
    public static final String GROUP_IDS_PARAM = "groupIds";
    public static final String IDS_PARAM = "personIds";

    @Embedded
    @PersonLoanerIdentifier
    @HasLoanerDataField
    @Valid
    private PersonIdentifier personIdentifier = new PersonIdentifier();

    @NotNull
    @Column(name = "Gender")
    @Enumerated(EnumType.STRING)
    @LoanerDataField
    private Gender gender = Gender.UNKNOWN;

    @Column(name = "DateOfBirth")
    @LoanerDataField
    @Past
    private LocalDate dateOfBirth;

    @Column(name = "ContactPerson")
    @Size(max = 512)
    @LoanerDataField
    private String contactPerson;

    @Column
    @Digits(integer = 10, fraction = 0)
    @LoanerDataField
    private Integer defaultInterestPeriod;

    @Column
    @LoanerDataField
    private boolean isSubscribedToCprUpdate;

    @Column
    @LoanerDataField
    private boolean nameAndAddressProtection;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "loaner", fetch = FetchType.LAZY, orphanRemoval = true)
    @LoanerDataField
    @NotAudited
    private List<LoanerGuardianEntity> guardian = new ArrayList<>();

    @Column
    @LoanerDataField
    private boolean guardianVisibility;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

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

    public void setPersonIdentifier(PersonIdentifier personIdentifier) {
        this.personIdentifier = personIdentifier;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean isSubscribedToCprUpdate() {
        return isSubscribedToCprUpdate;
    }

    public void setIsSubscribedToCprUpdate(boolean subscribedToCprUpdate) {
        isSubscribedToCprUpdate = subscribedToCprUpdate;
    }

    public boolean isNameAndAddressProtection() {
        return nameAndAddressProtection;
    }

    public void setNameAndAddressProtection(boolean nameAndAddressProtection) {
        this.nameAndAddressProtection = nameAndAddressProtection;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Integer getDefaultInterestPeriod() {
        return defaultInterestPeriod;
    }

    public void setDefaultInterestPeriod(Integer defaultInterestPeriod) {
        this.defaultInterestPeriod = defaultInterestPeriod;
    }

    /**
     * Returns the first active guardian, or null if none is active.
     */
    public LoanerGuardianEntity getActiveGuardian() {
        return guardian.stream().filter(LoanerGuardianEntity::isActive).findFirst().orElse(null);
    }

    /**
     * Returns the first awaiting-approval guardian, or null if none exists.
     */
    public LoanerGuardianEntity getPendingGuardian() {
        return guardian.stream().filter(LoanerGuardianEntity::isAwaitingApproval).findFirst().orElse(null);
    }

    /**
     * Returns all awaiting-approval guardians in list order.
     */
    public List<LoanerGuardianEntity> getPendingGuardians() {
        return guardian.stream().filter(LoanerGuardianEntity::isAwaitingApproval).collect(Collectors.toList());
    }

    /**
     * Returns an unmodifiable view of all guardian entities associated with this loaner.
     */
    public List<LoanerGuardianEntity> getGuardians() {
        return Collections.unmodifiableList(guardian);
    }

    /**
     * Returns the guardian whose {@code personId} matches {@code cpr}, or null if no
     * such guardian exists.
     * <p>
     * When several rows share a CPR (which {@link #changeGuardianState} permits),
     * prefers ACTIVE over AWAITING_APPROVAL over any other state; ties are
     * broken by the most recent audit {@code modifiedTime}.
     */
    public LoanerGuardianEntity getGuardianByCpr(String cpr) {
        if (cpr == null) {
            return null;
        }
        return guardian.stream()
            .filter(g -> cpr.equals(g.getPersonId()))
            .max(
                Comparator.comparingInt((LoanerGuardianEntity g) -> guardianStatePriority(g.getState()))
                    .thenComparing(g -> g.getAuditTrail().getModifiedTime(),
                        Comparator.nullsFirst(Comparator.naturalOrder()))
            )
            .orElse(null);
    }

    /**
     * Returns the active guardian only if its {@code personId} matches {@code cpr}; null otherwise.
     */
    public LoanerGuardianEntity getActiveGuardianByCpr(String cpr) {
        if (cpr == null) {
            return null;
        }
        var active = getActiveGuardian();
        return active != null && cpr.equals(active.getPersonId()) ? active : null;
    }

    // Higher number means preferred in getGuardianByCpr. Every state other than ACTIVE and
    // AWAITING_APPROVAL ties at 0. A null state throws NullPointerException from the switch.
    private static int guardianStatePriority(FinancialResponsibleState state) {
        return switch (state) {
            case ACTIVE -> 2;
            case AWAITING_APPROVAL -> 1;
            default -> 0;
        };
    }

    /**
     * Adds {@code fr} as an awaiting-approval guardian. Thin wrapper around {@link #changeGuardianState}.
     */
    public void addPendingGuardian(LoanerGuardianEntity fr) {
        changeGuardianState(fr, FinancialResponsibleState.AWAITING_APPROVAL, null, null);
    }

    /**
     * Merges {@code fr} as an inactive guardian whose window ends now.
     */
    public void mergeInactiveGuardian(LoanerGuardianEntity fr) {
        mergeInactiveGuardian(fr, null, CiceroDateTime.now());
    }

    /**
     * Merges {@code fr} as an inactive guardian with the given window. Thin wrapper around
     * {@link #changeGuardianState}.
     */
    public void mergeInactiveGuardian(LoanerGuardianEntity fr, LocalDateTime activeFrom, LocalDateTime activeTo) {
        changeGuardianState(fr, FinancialResponsibleState.INACTIVE, activeFrom, activeTo);
    }

    /**
     * Activates {@code fr} as the (only) active guardian: any previously active guardian is
     * deactivated first and then {@code fr} is activated. Thin wrapper around
     * {@link #activateGuardian(LoanerGuardianEntity, LocalDateTime)}.
     */
    public void activateGuardian(LoanerGuardianEntity fr) {
        activateGuardian(fr, CiceroDateTime.now());
    }

    /**
     * Datetime variant of {@link #activateGuardian(LoanerGuardianEntity)}. The supplied
     * {@code activeFrom} is used as the activation timestamp for {@code fr} and as the
     * deactivation timestamp for any previously active guardian.
     */
    public void activateGuardian(LoanerGuardianEntity fr, LocalDateTime activeFrom) {
        // Uses the same timestamp to close other active guardians before fr is opened, so at most
        // one stays active. fr itself is skipped so its window is not closed.
        guardian.stream()
            .filter(LoanerGuardianEntity::isActive)
            .filter(existing -> !existing.equals(fr))
            .forEach(existing -> existing.deactivate(activeFrom));
        changeGuardianState(fr, FinancialResponsibleState.ACTIVE, activeFrom, null);
    }

    /**
     * Deactivates the currently active guardian (if any).
     * Thin wrapper around {@link #deactivateActiveGuardian(LocalDateTime)}.
     */
    public void deactivateActiveGuardian() {
        deactivateActiveGuardian(CiceroDateTime.now());
    }

    /**
     * Datetime variant of {@link #deactivateActiveGuardian()}. The supplied
     * {@code when} is used as the inactive endpoint of the period.
     */
    public void deactivateActiveGuardian(LocalDateTime when) {
        var active = getActiveGuardian();
        if (active != null) {
            active.deactivate(when);
        }
    }

    /**
     * Removes the guardian record from this loaner (equality-based). Due to
     * {@code orphanRemoval} the entity is also deleted from the database.
     */
    public void removeGuardian(LoanerGuardianEntity fr) {
        guardian.remove(fr);
    }

    /**
     * Adds the guardian if it is not yet associated with this loaner and sets its state
     * and {@code activeFrom} / {@code activeTo} window.
     * <p>
     * For a guardian already associated with this loaner, state and window are only changed
     * when its current state differs from the requested state.
     *
     * @param fr the guardian record; if it has not been added to this loaner yet, it is
     *           added and {@code fr.setLoaner(this)} is called
     * @param state the target state (must not be {@code null})
     * @param activeFrom optional start of the validity window
     * @param activeTo optional end of the validity window
     */
    public void changeGuardianState(
        LoanerGuardianEntity fr,
        FinancialResponsibleState state,
        LocalDateTime activeFrom,
        LocalDateTime activeTo
    ) {
        Objects.requireNonNull(state, "state must not be null");
        // Matching uses equals, so the list element, not the passed instance, is the one updated
        // when an equal record already exists.
        var exists = guardian.contains(fr);
        var managed = exists ? guardian.get(guardian.indexOf(fr)) : fr;
        if (!exists) {
            fr.setLoaner(this);
            guardian.add(fr);
        }
        // An existing record whose state is already equal to the target keeps its old
        // window; the given activeFrom and activeTo are ignored then. Example: calling ACTIVE on
        // an already ACTIVE guardian leaves its activeFrom unchanged.
        if (!exists || managed.getState() != state) {
            managed.setStateAndWindow(state, activeFrom, activeTo);
        }
    }

    public boolean getGuardianVisibility() {
        return guardianVisibility;
    }

    public void setGuardianVisibility(boolean guardianVisibility) {
        this.guardianVisibility = guardianVisibility;
    }

    @Override
    public LoanerType getLoanerType() {
        return LoanerType.PERSON;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super
            .toString(ts, true)
            .append("personId", personIdentifier.getPersonId())
            .append("gender", gender)
            .append("dateOfBirth", dateOfBirth);
    }

    @Override
    public String getDigitalPostReceiverId() {
        // Throws NullPointerException if personIdentifier was set to null; it may return null when
        // no person id is set.
        return this.personIdentifier.getPersonId();
    }

    public void setWayfLogin(String wayfLogin) {
        // Always adds a new identifier; calling this twice leaves two WAYF identifiers, since
        // nothing replaces an existing one.
        LoanerIdentifierEntity loanerIdentifierEntity = new LoanerIdentifierEntity();
        loanerIdentifierEntity.setIdentifierType(LoanerIdentifierType.WAY_F_TYPE);
        loanerIdentifierEntity.setStatus(LoanerIdentifierStatus.ACTIVE);
        loanerIdentifierEntity.setNumber(wayfLogin);
        this.addLoanerIdentifier(loanerIdentifierEntity);
    }

    public void setUniCLogin(String uniCLogin) {
        LoanerIdentifierEntity loanerIdentifierEntity = new LoanerIdentifierEntity();
        loanerIdentifierEntity.setIdentifierType(LoanerIdentifierType.UNI_C_TYPE);
        loanerIdentifierEntity.setStatus(LoanerIdentifierStatus.ACTIVE);
        loanerIdentifierEntity.setNumber(uniCLogin);
        this.addLoanerIdentifier(loanerIdentifierEntity);
    }

    public LoanerIdentifierEntity getUniCLogin() {
        // Returns the first UNI_C identifier regardless of status or deleted flag; null if none or
        // the list is null.
        return Optional.ofNullable(getLoanerIdentifiers())
                .flatMap(v -> v.stream().filter(identifier -> identifier.getIdentifierType() == LoanerIdentifierType.UNI_C_TYPE).findFirst())
                .orElse(null);
    }

    public void updateSocialSecurityIdentifierIfNeeded() {
        // Does nothing when the person id is empty. Only the first social security identifier is
        // synced, and it is never created if missing. An identifier with a null number throws
        // NullPointerException here.
        if (getPersonIdentifier() != null && !StringUtils.isEmpty(getPersonIdentifier().getPersonId())) {
            getLoanerIdentifiers().stream()
                    .filter(i -> i.getIdentifierType() == LoanerIdentifierType.SOCIAL_SECURITY_TYPE)
                    .findFirst()
                    .ifPresent(i -> {
                        if (!i.getNumber().equals(getPersonIdentifier().getPersonId())) {
                            i.setNumber(getPersonIdentifier().getPersonId());
                        }
                    });
        }
    }

}
