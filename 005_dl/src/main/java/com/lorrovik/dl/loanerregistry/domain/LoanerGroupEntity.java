/*
 * JPA entity for a loaner group that belongs to one agency and sits in a tree through a parent
 * reference and a lazily loaded list of children. Most settings are per-group nullable limits or
 * Boolean exemption flags, and the "AnyToRoot" methods resolve them by walking from this group up
 * to the root. The class-level JPQL and native SQL queries are reached by name through the nested
 * NamedQuery enum and its Names constants. Tags are kept in a cascaded child set that setTags
 * updates by diffing against the requested list rather than replacing it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.HierarchicalObject;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/***
 * A Group a {@link LoanerEntity} can be added to. Like {@link LoanerEntity LoanerEntities} Groups are scoped by
 * {@link AgencyId}. Groups can contain other groups to represent a hierarchy.
 *
 */
@Entity
@Table(name = "LoanerGroup", uniqueConstraints = @UniqueConstraint(name = "UK_LoanerGroup", columnNames = { "AgencyISIL", "name" }))
@NamedQueries({
    // The root-group query treats a group with no ParentId as the agency's root. The expiry query
    // uses a strict less-than, so a group expiring exactly on cleanupDate is not returned. Both IN
    // queries need a non-empty id collection bound to loanerGroupIds.
    @jakarta.persistence.NamedQuery(
        name = LoanerGroupEntity.GET_ROOT_GROUP,
        query = "SELECT g " +
            "FROM LoanerGroupEntity g " +
            "WHERE g.agencyId = :agencyId " +
            "AND g.parent IS NULL"),
    @jakarta.persistence.NamedQuery(
        name = LoanerGroupEntity.NamedQuery.Names.FETCH_LOANER_GROUP_IDS_BY_AGENCY_DESC,
        query = "SELECT g.id " +
            "FROM LoanerGroupEntity g " +
            "WHERE g.agencyId = :agencyId " +
            "ORDER BY g.id DESC"),
    @jakarta.persistence.NamedQuery(
        name = LoanerGroupEntity.NamedQuery.Names.FIND_ALL_GROUPS,
        query = "SELECT g " +
            "FROM LoanerGroupEntity g " +
            "WHERE g.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
        name = LoanerGroupEntity.NamedQuery.Names.FIND_BY_EXPIRY_DATE,
        query = "SELECT g FROM " +
            "LoanerGroupEntity g " +
            "WHERE g.agencyId = :agencyId " +
            "AND g.expiryDate < :cleanupDate"),
        @jakarta.persistence.NamedQuery(
            name = LoanerGroupEntity.NamedQuery.Names.FIND_BY_GROUP_IDS,
            query = "SELECT g " +
                "FROM LoanerGroupEntity g " +
                "WHERE g.id IN ( :loanerGroupIds )"),
    @jakarta.persistence.NamedQuery(
        name = LoanerGroupEntity.NamedQuery.Names.FIND_BY_GROUP_NAME_AND_AGENCY,
        query = "SELECT g " +
            "FROM LoanerGroupEntity g " +
            "WHERE g.name = :loanerGroupName " +
            "AND g.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
            name = LoanerGroupEntity.NamedQuery.Names.FIND_NAMES_BY_GROUP_IDS,
            query = "SELECT g.name " +
                    "FROM LoanerGroupEntity g " +
                    "WHERE g.id IN ( :loanerGroupIds )")
})
@NamedNativeQueries({
    // These native statements work directly on the tag and join tables, so entities already loaded
    // in the persistence context keep their old tag sets and memberships until refreshed. The
    // class-group lookup returns one (LoanerId, Name) row per membership in a group with
    // SchoolClass = 1, so a loaner in two class groups yields two rows.
    @NamedNativeQuery(
            name = LoanerGroupEntity.NamedQuery.Names.REMOVE_TAGS,
            query = "DELETE FROM LoanerGroupTags WHERE Id IN :tagIds"),
    @NamedNativeQuery(
        name = LoanerGroupEntity.NamedQuery.Names.REMOVE_TAGS_FROM_GROUPS,
        query = "DELETE FROM LoanerGroupTags " +
                "WHERE LoanerGroupId IN :loanerGroupIds"),
    @NamedNativeQuery(
        name = LoanerGroupEntity.NamedQuery.Names.REMOVE_GROUPS_FROM_MEMBERS,
        query = "DELETE FROM Loaner_LoanerGroup " +
                "WHERE LoanerGroupId IN :loanerGroupIds"),
    @NamedNativeQuery(
            name = LoanerGroupEntity.NamedQuery.Names.REMOVE_GROUPS_FROM_PROFILES,
            query = "DELETE FROM LoaningProfile_LoanerGroup " +
                    "WHERE LoanerGroupId IN :loanerGroupIds"),
    @NamedNativeQuery(
            name = LoanerGroupEntity.NamedQuery.Names.REMOVE_LOANERS_FROM_LOANER_GROUP,
            query = "DELETE FROM Loaner_LoanerGroup " +
                    "WHERE LoanerGroupId = :loanerGroupId " +
                    "AND LoanerId IN ( :loanerIds )"),
    @NamedNativeQuery(
            name = LoanerGroupEntity.NamedQuery.Names.FIND_CLASS_GROUP_NAME_AND_LOANER_ID_FOR_LOANERS,
            query = "SELECT llg.LoanerId, lg.Name FROM LoanerGroup lg " +
                    "JOIN Loaner_LoanerGroup llg on llg.LoanerGroupId = lg.Id " +
                    "WHERE llg.LoanerId IN ( :loanerIds ) " +
                    "AND lg.SchoolClass = 1" )
    })

@EntityListeners(AgencyIdVerifier.class)
public class LoanerGroupEntity extends AbstractGenIdtEntity implements IsAgencyResource, HierarchicalObject {
    public static final Long NO_LOANER_GROUP_ID = -1L;
    // This query name is kept outside NamedQuery.Names, so the enum below has no constant for the
    // root-group lookup.
    public static final String GET_ROOT_GROUP = "LoanerGroupEntity.findRootGroup";

    // Matches the :agencyId placeholder used by the agency-scoped JPQL queries above.
    public static final String AGENCY_ID_PARAM = "agencyId";

    // Together with name, this column forms the UK_LoanerGroup unique key, so group names must be
    // distinct within one agency.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The 1 to 75 length bound is checked by bean validation, and the column itself only rejects
    // null.
    @NotNull
    @Column(name = "Name", nullable = false)
    @Size(min = 1, max = 75)
    private String name;

    @Column(name = "Description")
    @Size(max = 1000)
    private String description;

    // Each exemption flag defaults to FALSE, so a new group passes @NotNull. The AnyToRoot checks
    // unbox these values, so a flag set to null through its setter makes those checks throw a
    // NullPointerException.
    @NotNull
    @Column(name = "ExemptedFromOverdueLoanFees", nullable = false)
    private Boolean exemptedFromOverdueLoanFees = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromCompensation", nullable = false)
    private Boolean exemptedFromCompensation = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromBalanceStatement", nullable = false)
    private Boolean exemptedFromBalanceStatement = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromEmailVerification", nullable = false)
    private Boolean exemptedFromEmailVerification = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromReminderFees", nullable = false)
    private Boolean exemptedFromReminderFees = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromReservationFees", nullable = false)
    private Boolean exemptedFromReservationFees = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromOverdueLoanReminderFees", nullable = false)
    private Boolean exemptedFromOverdueLoanReminderFees = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromNotifications", nullable = false)
    private Boolean exemptedFromNotifications = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromBalanceExceededBlocking", nullable = false)
    private Boolean exemptedFromBalanceExceededBlocking = Boolean.FALSE;

    @NotNull
    @Column(name = "ExemptedFromDebtorSync", nullable = false)
    private Boolean exemptedFromDebtorSync = Boolean.FALSE;

    // The column allows null, but @NotNull still makes bean validation reject a null value before
    // it is saved.
    @NotNull
    @Column(name = "SpecialHandling")
    private Boolean specialHandling = Boolean.FALSE;

    @Column(name = "Code", nullable = true)
    @Size(max = 50)
    private String code;

    @Column(name = "ExternalId", nullable = true)
    @Size(max = 100)
    private String externalId;

    // This side owns the ParentId column, so changing the parent here is what changes the stored
    // hierarchy. A null parent marks the agency's root group.
    @ManyToOne
    @JoinColumn(name = "ParentId", referencedColumnName = "Id")
    private LoanerGroupEntity parent;

    // Mapped by parent, so adding to or removing from this list alone is not persisted.
    // @JsonIgnore keeps JSON output from walking down into every subgroup.
    @JsonIgnore
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "parent")
    private List<LoanerGroupEntity> children;

    // Has no default, so it must be set explicitly before the entity can pass validation.
    @NotNull
    @Column(name = "AutoCheckout", nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerGroupAutoCheckoutType autoCheckout;

    // A null date means the group never expires. A non-null date is checked against today by
    // isExpiryDateValid and used by the expiry cleanup query.
    @Column(name = "expiryDate")
    private LocalDate expiryDate;

    @NotNull
    @Column(name = "SchoolClass")
    private Boolean schoolClass = Boolean.FALSE;

    // A null value means this group sets no reservation limit of its own, so
    // hasAnyToRootMaxReservations keeps looking at its ancestors. The loan limit below works the
    // same way through hasAnyToRootMaxLoans.
    @Column(name = "MaxNumberOfReservationsPerLoaner")
    private Integer maxNumberOfReservations;

    @Column(name = "MaxNumberOfLoansPerLoaner")
    private Integer maxNumberOfLoans;

    @NotNull
    @Column(name="AllowPincodeChange")
    private Boolean allowPincodeChange = Boolean.FALSE;

    // With cascade ALL and orphanRemoval, a tag entity removed from this set is deleted when the
    // context is flushed, and an added one is inserted.
    @OneToMany(
            cascade= CascadeType.ALL,
            mappedBy = "loanerGroup",
            orphanRemoval = true)
    @Size(min = 0)
    @Valid
    private Set<LoanerGroupTagEntity> tagEntities = new HashSet<>();

    public LoanerGroupEntity() {}

    // Only sets the parent reference. It does not add this group to the parent's children list,
    // which addSubgroup does.
    public LoanerGroupEntity(AgencyId agencyId, String name, String description, LoanerGroupEntity parent) {
        this.agencyId = agencyId;
        this.name = name;
        this.description = description;
        this.parent = parent;
    }

    // Copies the id, agency, name, description and parent only. Flags keep their FALSE defaults
    // and autoCheckout stays null, unlike clone, which copies nearly every field.
    public LoanerGroupEntity(LoanerGroupEntity other) {
        this(other.getAgencyId(), other.getName(), other.getDescription(), other.getParent());
        forceId(other.getId());
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setParent(LoanerGroupEntity parent) {
        this.parent = parent;
    }

    public LoanerGroupEntity getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    // Returns null for a root instead of dereferencing a missing parent.
    public Long getParentId() {
        return isRoot() ? null : parent.getId();
    }

    public LocalDate getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(LocalDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    // Children are created lazily because a group built with new, rather than loaded by JPA,
    // starts with a null list.
    public List<LoanerGroupEntity> getChildren() {
        if (children  == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    // Keeps both sides consistent. The subgroup is taken out of its old parent's children, then
    // its parent is set to this group and it is appended to this group's list. For example, moving
    // C from A to B leaves A without C and makes B.children end with C.
    public void addSubgroup(LoanerGroupEntity subgroup) {
        LoanerGroupEntity parent = subgroup.getParent();
        if (parent != null) {
            parent.getChildren().remove(subgroup);
        }
        subgroup.setParent(this);
        getChildren().add(subgroup);
    }

    // Joins ancestor names root first, ending with this group's own name, e.g. "Root/School/Class
    // 3A".
    public String pathToRoot() {
        return String.join("/", getGroupNamesInHierarchy(true));
    }

    /**
     * @param includeOwnName whenever the name of this loaner group itself should be included in the hierarchy of names
     * @return an array containing the names of all parent loaner groups, root first, followed by the name of this group
     * if it is included.
     */
    public String[] getGroupNamesInHierarchy(boolean includeOwnName) {
        return getGroupNamesInHierarchy(includeOwnName, false);
    }

    /**
     * @param includeOwnName whenever the name of this loaner group itself should be included in the hierarchy
     * @param excludeRootIfMoreThanOneLevelInHierarchy whether the root group name is dropped when more than one name is collected
     * @return an array containing the names of all parent loaner groups, root first, followed by the name of this group
     * if it is included.
     */
    public String[] getGroupNamesInHierarchy(boolean includeOwnName, boolean excludeRootIfMoreThanOneLevelInHierarchy) {
        // Names are inserted at index 0 while walking upward, so the root ends up first. For C
        // with parent B and root A, the list grows as [C], [B, C], then [A, B, C].
        List<String> groups = new ArrayList<>();
        if (includeOwnName) {
            groups.add(0, getName());
        }
        LoanerGroupEntity currentParent = getParent();
        while (currentParent != null) {
            groups.add(0, currentParent.getName());
            currentParent = currentParent.getParent();
        }

        // The root is dropped only when at least two names were collected. Calling this on the
        // root itself with includeOwnName true keeps ["A"], while a child of A gives ["A", "B"]
        // and then ["B"].
        if (excludeRootIfMoreThanOneLevelInHierarchy && groups.size() > 1) {
            groups.remove(0);
        }
        return groups.toArray(new String[groups.size()]);
    }

    // Ids come out in the same order as getLoanerGroupsToRoot, so this group's id is first and the
    // root's id is last.
    public List<Long> getLoanerGroupIdsToRoot() {
        return getLoanerGroupsToRoot().stream().map(Persistable::getId).collect(Collectors.toList());
    }

    @JsonIgnore
    public List<LoanerGroupEntity> getLoanerGroupsToRoot() {
        // The order is this group first, then each parent in turn up to the root, which the
        // AnyToRoot lookups rely on so that the nearest group wins. The parent chain must end in a
        // group with no parent, or this loop does not terminate.
        List<LoanerGroupEntity> loanerGroupsToRoot = new ArrayList<>();
        loanerGroupsToRoot.add(this);
        LoanerGroupEntity currentParent = getParent();
        while (currentParent != null) {
            loanerGroupsToRoot.add(currentParent);
            currentParent = currentParent.getParent();
        }
        return loanerGroupsToRoot;
    }

    // Returns the given groups plus all of their descendants at any depth, in no particular order,
    // because the result is a HashSet.
    public static Collection<LoanerGroupEntity> getDescendentLoanerGroupsIncludingRoot(Collection<LoanerGroupEntity> loanerGroups) {
        return getDescendentLoanerGroupsIncludingRootWithAcc(loanerGroups, new HashSet<>());
    }

    // One accumulator is shared across the whole recursion, so a group reached both as an input
    // and as a descendant is stored once, as far as HashSet equality allows. Recursion depth grows
    // with tree depth, and each level touches getChildren, which may trigger lazy loading.
    private static Collection<LoanerGroupEntity> getDescendentLoanerGroupsIncludingRootWithAcc(Collection<LoanerGroupEntity> loanerGroups,
                                                                          HashSet<LoanerGroupEntity> accumulator) {
        for (LoanerGroupEntity lg : loanerGroups) {
            accumulator.addAll(lg.getChildren());
            getDescendentLoanerGroupsIncludingRootWithAcc(lg.getChildren(), accumulator);
        }
        accumulator.addAll(loanerGroups);
        return accumulator;
    }

    // The nearest group with a non-null limit decides the result. With this group null, its parent
    // 5 and the root 10, the answer is 5. It returns null when no group up to the root sets a
    // limit.
    public Integer hasAnyToRootMaxReservations() {
        return  getLoanerGroupsToRoot()
                .stream()
                .filter(lg -> lg.getMaxNumberOfReservations() != null)
                .findFirst()
                .map(LoanerGroupEntity::getMaxNumberOfReservations)
                .orElse(null);
    }

    // Resolves the loan limit the same way, nearest non-null value first, with null when no
    // ancestor sets one.
    public Integer hasAnyToRootMaxLoans() {
        return  getLoanerGroupsToRoot()
                .stream()
                .filter(lg -> lg.getMaxNumberOfLoans() != null)
                .findFirst()
                .map(LoanerGroupEntity::getMaxNumberOfLoans)
                .orElse(null);
    }

    // Exemptions are inherited: the result is true if this group or any ancestor has the flag set.
    // The same rule holds for each AnyToRoot flag check below, and each throws if a flag on the
    // path is null.
    public boolean isAnyToRootExemptedFromCompensation() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromCompensation);
    }

    public boolean isAnyToRootExemptedFromEmailVerification() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromEmailVerification);
    }

    public boolean isAnyToRootExemptedFromNotifications() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromNotifications);
    }

    public boolean isAnyToRootExemptedFromOverdueLoanFees() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromOverdueLoanFees);
    }

    public boolean isAnyToRootExemptedFromBalanceStatement() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromBalanceStatement);
    }

    // Pincode change is granted in the same way, so one permissive ancestor is enough to allow it.
    public boolean isAnyToRootAllowedToChangePincode() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getAllowPincodeChange);
    }

    public boolean isAnyToRootExemptedFromReminderFees() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromReminderFees);
    }

    public boolean isAnyToRootExemptedFromReservationFees() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromReservationFees);
    }

    public boolean isAnyToRootExemptedFromOverdueLoanReminderFees() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromOverdueLoanReminderFees);
    }

    public boolean isAnyToRootExemptedFromBalanceExceededBlocking() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromBalanceExceededBlocking);
    }

    public boolean isAnyToRootExemptedFromDebtorSync() {
        return getLoanerGroupsToRoot().stream().anyMatch(LoanerGroupEntity::getExemptedFromDebtorSync);
    }

    public Boolean getExemptedFromOverdueLoanFees() {
        return exemptedFromOverdueLoanFees;
    }

    public void setExemptedFromOverdueLoanFees(Boolean exemptedFromOverdueLoanFees) {
        this.exemptedFromOverdueLoanFees = exemptedFromOverdueLoanFees;
    }

    public Boolean getExemptedFromBalanceStatement() {return exemptedFromBalanceStatement;}

    public void setExemptedFromBalanceStatement(Boolean exemptedFromBalanceStatement) {
        this.exemptedFromBalanceStatement = exemptedFromBalanceStatement;
    }

    public Boolean getExemptedFromCompensation() {
        return exemptedFromCompensation;
    }

    public void setExemptedFromCompensation(Boolean exemptedFromCompensation) {
        this.exemptedFromCompensation = exemptedFromCompensation;
    }

    public Boolean getExemptedFromEmailVerification() {
        return exemptedFromEmailVerification;
    }

    public void setExemptedFromEmailVerification(Boolean exemptedFromEmailVerification) {
        this.exemptedFromEmailVerification = exemptedFromEmailVerification;
    }

    public Boolean getExemptedFromNotifications() {
        return exemptedFromNotifications;
    }

    public void setExemptedFromNotifications(Boolean exemptedFromNotifications) {
        this.exemptedFromNotifications = exemptedFromNotifications;
    }

    public Boolean getExemptedFromReminderFees() {
        return exemptedFromReminderFees;
    }

    public void setExemptedFromReminderFees(Boolean exemptedFromReminderFees) {
        this.exemptedFromReminderFees = exemptedFromReminderFees;
    }

    public Boolean getExemptedFromReservationFees() {
        return exemptedFromReservationFees;
    }

    public void setExemptedFromReservationFees(Boolean exemptedFromReservationFees) {
        this.exemptedFromReservationFees = exemptedFromReservationFees;
    }

    public Boolean getExemptedFromOverdueLoanReminderFees() {
        return exemptedFromOverdueLoanReminderFees;
    }

    public void setExemptedFromOverdueLoanReminderFees(Boolean exemptedFromOverdueLoanReminderFees) {
        this.exemptedFromOverdueLoanReminderFees = exemptedFromOverdueLoanReminderFees;
    }

    public Boolean getExemptedFromBalanceExceededBlocking() {return exemptedFromBalanceExceededBlocking;}

    public void setExemptedFromBalanceExceededBlocking(Boolean exemptedFromBlocking) {this.exemptedFromBalanceExceededBlocking = exemptedFromBlocking;}

    public Boolean getExemptedFromDebtorSync() { return exemptedFromDebtorSync; }

    public void setExemptedFromDebtorSync(Boolean exemptedFromDebtorSync) {this.exemptedFromDebtorSync = exemptedFromDebtorSync;}

    public Boolean getSpecialHandling() {
        return specialHandling;
    }

    public void setSpecialHandling(Boolean specialHandling) {
        this.specialHandling = specialHandling;
    }

    public LoanerGroupAutoCheckoutType getAutoCheckout() {
        return autoCheckout;
    }

    public void setAutoCheckout(LoanerGroupAutoCheckoutType autoCheckout) {
        this.autoCheckout = autoCheckout;
    }

    public Integer getMaxNumberOfReservations() {
        return maxNumberOfReservations;
    }

    public void setMaxNumberOfReservations(Integer maxNumber) {
        this.maxNumberOfReservations = maxNumber;
    }

    public Integer getMaxNumberOfLoans() {
        return this.maxNumberOfLoans;
    }

    public void setMaxNumberOfLoans(Integer maxNumberOfLoans) {
        this.maxNumberOfLoans = maxNumberOfLoans;
    }

    // A date equal to today is valid and yesterday is not. Because the check uses the current
    // date, a group that validated when it was saved can fail validation later once its expiry
    // date has passed.
    @AssertTrue(message = "{com.lorrovik.dl.validation.loanergroup.expiryDate}")
    public boolean isExpiryDateValid(){
        return this.expiryDate == null || !this.expiryDate.isBefore(CiceroDateTime.today());
    }

    public Boolean getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(Boolean schoolClass) {
        this.schoolClass = schoolClass;
    }

    public Boolean getAllowPincodeChange() {
        return allowPincodeChange;
    }

    public void setAllowPincodeChange(Boolean allowPincodeChange) {
        this.allowPincodeChange = allowPincodeChange;
    }

    // Returns a read-only view, so callers must change tags through setTags, which keeps the
    // orphan-removal mapping in charge of deletes.
    public Set<LoanerGroupTagEntity> getTags() {
        return Collections.unmodifiableSet(tagEntities);
    }

    // Both diffs are computed before the set is changed, so a tag just added is never picked up
    // for removal. With stored {a, b} and new [b, c], c is added, a is removed and b is untouched.
    // A null list throws, and an empty list removes every tag.
    public void setTags(List<Tag> newTags){
        List<LoanerGroupTagEntity> tagsToAdd = findTagsToAdd(newTags);
        List<LoanerGroupTagEntity> tagsToRemove = findTagsToRemove(newTags);
        addNewTags(tagsToAdd);
        removeTags(tagsToRemove);
    }

    // Each requested name becomes a new tag entity owned by this group, and it is kept only if no
    // equal entity is already in the set. Matching depends on LoanerGroupTagEntity equality
    // between a freshly built entity and a stored one.
    private List<LoanerGroupTagEntity> findTagsToAdd(List<Tag> newTags){
        return newTags.stream().map(
                tag -> new LoanerGroupTagEntity(this, tag.getName()))
                .filter(tagEntity -> !tagEntities.contains(tagEntity))
                .collect(Collectors.toList());
    }

    // Requested names are converted in the same way, and any stored entity without an equal entity
    // in that list is marked for removal.
    private List<LoanerGroupTagEntity> findTagsToRemove(List<Tag> newTags){
        List<LoanerGroupTagEntity> convertedNewTags = newTags.stream()
                .map(tag -> new LoanerGroupTagEntity(this, tag.getName()))
                .collect(Collectors.toList());

        return tagEntities.stream()
                .filter(tagEntity -> !convertedNewTags.contains(tagEntity))
                .collect(Collectors.toList());
    }

    private void addNewTags(List<LoanerGroupTagEntity> newTags){
        newTags.forEach(this::addNewTag);
    }

    private void addNewTag(LoanerGroupTagEntity tagToAdd){
        tagEntities.add(tagToAdd);
    }

    private void removeTags(List<LoanerGroupTagEntity> tagsToRemove){
        tagsToRemove.forEach(this::removeTag);
    }

    // Because of orphanRemoval, removing a tag here deletes its row on flush instead of only
    // unlinking it.
    private void removeTag(LoanerGroupTagEntity tagToRemove){
        tagEntities.remove(tagToRemove);
    }

    // Adds only a handful of fields to the base output, so most exemption flags, limits and tags
    // do not appear in logs.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("name", name)
                .append("description", description)
                .append("code", code)
                .append("exemptedFromOverdueLoanFees", exemptedFromOverdueLoanFees);
    }

    // Builds a new instance instead of using Object.clone. The parent and the children list are
    // shared with this group rather than copied, so changing the clone's children also changes
    // this group's list. The tag set is not copied, and the clone starts with an empty one.
    @Override
    public LoanerGroupEntity clone() {
        LoanerGroupEntity lg = new LoanerGroupEntity();
        lg.forceId(this.getId());
        lg.parent = this.parent;
        lg.children = this.children;
        lg.agencyId = this.agencyId;
        lg.name = this.name;
        lg.description = this.description;
        lg.code = this.code;
        lg.exemptedFromOverdueLoanFees = this.exemptedFromOverdueLoanFees;
        lg.exemptedFromBalanceStatement = this.exemptedFromBalanceStatement;
        lg.exemptedFromCompensation = this.exemptedFromCompensation;
        lg.exemptedFromEmailVerification = this.exemptedFromEmailVerification;
        lg.exemptedFromNotifications = this.exemptedFromNotifications;
        lg.specialHandling = this.specialHandling;
        lg.maxNumberOfReservations = this.maxNumberOfReservations;
        lg.maxNumberOfLoans = this.maxNumberOfLoans;
        lg.exemptedFromReminderFees = this.exemptedFromReminderFees;
        lg.exemptedFromReservationFees = this.exemptedFromReservationFees;
        lg.exemptedFromOverdueLoanReminderFees = this.exemptedFromOverdueLoanReminderFees;
        lg.exemptedFromBalanceExceededBlocking = this.exemptedFromBalanceExceededBlocking;
        lg.exemptedFromDebtorSync = this.exemptedFromDebtorSync;
        lg.externalId = this.externalId;
        lg.autoCheckout = this.autoCheckout;
        lg.allowPincodeChange = this.allowPincodeChange;
        lg.schoolClass = this.schoolClass;
        lg.expiryDate = this.expiryDate;
        return lg;
    }

    // Each constant wraps the query name that the class-level annotations register, so callers can
    // look up a query through AbstractEntity.NamedQuery without string literals.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_LOANER_GROUP_IDS_BY_AGENCY_DESC(Names.FETCH_LOANER_GROUP_IDS_BY_AGENCY_DESC),
        FIND_ALL_GROUPS(Names.FIND_ALL_GROUPS),
        FIND_BY_EXPIRY_DATE(Names.FIND_BY_EXPIRY_DATE),
        FIND_BY_GROUP_IDS(Names.FIND_BY_GROUP_IDS),
        FIND_BY_GROUP_NAME_AND_AGENCY(Names.FIND_BY_GROUP_NAME_AND_AGENCY),
        REMOVE_GROUPS_FROM_MEMBERS(Names.REMOVE_GROUPS_FROM_MEMBERS),
        REMOVE_LOANERS_FROM_LOANER_GROUP(Names.REMOVE_LOANERS_FROM_LOANER_GROUP),
        REMOVE_GROUPS_FROM_PROFILES(Names.REMOVE_GROUPS_FROM_PROFILES),
        FIND_CLASS_GROUP_NAME_AND_LOANER_ID_FOR_LOANERS(Names.FIND_CLASS_GROUP_NAME_AND_LOANER_ID_FOR_LOANERS),
        FIND_NAMES_BY_GROUP_IDS(Names.FIND_NAMES_BY_GROUP_IDS),
        REMOVE_TAGS_FROM_GROUPS(Names.REMOVE_TAGS_FROM_GROUPS),
        REMOVE_TAGS(Names.REMOVE_TAGS);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * These are compile-time constants because annotation attributes such as the query names
         * above require constant expressions, which enum constants cannot supply.
         */
        public static class Names {
            public static final String FETCH_LOANER_GROUP_IDS_BY_AGENCY_DESC = "LoanerGroupEntity.fetchLoanerGroupIdsByAgencyDesc";
            public static final String FIND_ALL_GROUPS = "LoanerGroupEntity.findAllLoanerGroups";
            public static final String FIND_BY_GROUP_IDS = "LoanerGroupEntity.findByLoanerGroupIds";
            public static final String FIND_BY_GROUP_NAME_AND_AGENCY = "LoanerGroupEntity.findByGroupNameAndAgency";
            public static final String FIND_BY_EXPIRY_DATE = "LoanerGroupEntity.findByExpiryDate";
            public static final String REMOVE_GROUPS_FROM_MEMBERS = "LoanerGroupEntity.removeGroupsFromMembers";
            public static final String REMOVE_GROUPS_FROM_PROFILES = "LoanerGroupEntity.removeGroupsFromProfiles";
            public static final String REMOVE_LOANERS_FROM_LOANER_GROUP = "LoanerGroupEntity.removeLoanersFromLoanerGroup";
            public static final String FIND_CLASS_GROUP_NAME_AND_LOANER_ID_FOR_LOANERS = "LoanerGroupEntity.findClassGroupNamesForLoaners";
            public static final String FIND_NAMES_BY_GROUP_IDS = "LoanerGroupEntity.findLoanerGroupsNamesById";
            public static final String REMOVE_TAGS_FROM_GROUPS = "LoanerGroupEntity.removeLoanerGroupTagsFromLoanerGroups";
            public static final String REMOVE_TAGS = "LoanerGroupEntity.removeTags";

            /**
             * Private so the holder class cannot be instantiated.
             */
            private Names() {

            }
        }
    }

}
