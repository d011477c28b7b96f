/*
 * JPA entity for a membership category of one agency: its name, flags, a period given as a time
 * unit plus a value, its age-dependent rates and an optional follow-up category. The category owns
 * its rates. The one-to-many list cascades every operation and removes orphans, and the add,
 * update and remove methods keep each rate's back reference to this category in step with the
 * list. Most named queries are scoped to an agency and skip rows marked deleted, and deletion is
 * itself a bulk update that sets that flag. The NamedQuery enum hands the query names to callers,
 * and the entity listeners maintain the audit trail and check the agency id.
 */
package com.lorrovik.dl.domain.membershipcategory;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Entity representation for a membership category.
 */
@NamedQueries({
        // The ID query returns deleted categories too, while the list query does not. In the
        // default-category query a null excludedMembershipId turns the exclusion off: with 7 it
        // returns the other default categories, with null all of them. The follow-up query needs
        // both the category and its next category to be undeleted. The count query ignores agency
        // and deleted flag. The delete query is a JPA bulk update, so it bypasses entity listeners
        // and does not refresh entities already loaded.
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_MEMBERSHIP_CATEGORY_IDS_FOR_AGENCY,
                query = "SELECT m.id FROM MembershipCategory m "
                        + "WHERE m.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_MEMBERSHIP_CATEGORIES_FOR_AGENCY,
                query = "SELECT m FROM MembershipCategory m "
                        + "WHERE m.agencyId = :agencyId "
                        + "AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_DEFAULT_MEMBERSHIP_CATEGORY_EXCLUDING,
                query = "SELECT m FROM MembershipCategory m "
                        + "WHERE m.agencyId = :agencyId "
                        + "and m.defaultMembership = true "
                        + "AND (:excludedMembershipId IS NULL "
                        + "OR m.id <> :excludedMembershipId) "
                        + "AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_MEMBERSHIP_CATEGORIES_WITH_NEXT_MEMBERSHIP_FOR_AGENCY,
                query = "SELECT m FROM MembershipCategory m "
                        + "WHERE m.agencyId = :agencyId "
                        + "and m.nextMembershipCategory.id is not null "
                        + "AND m.deleted = false "
                        + "AND m.nextMembershipCategory.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_MEMBERSHIP_CONDITION_IDS_FOR_CATEGORY_IDS,
                query = "SELECT c.id FROM MembershipRate c "
                        + "WHERE c.membershipCategory.id IN (:categoryIds)"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.COUNT_MEMBERSHIP_CATEGORIES_THAT_TRANSFER_TO_MEMBERSHIP_CATEGORY_ID,
                query = "SELECT COUNT(m) FROM MembershipCategory m "
                        + "WHERE m.nextMembershipCategory.id = :nextMembershipCategoryId"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.GET_MEMBERSHIP_CATEGORY_BY_NAME,
                query = "SELECT m FROM MembershipCategory m "
                        + "WHERE m.agencyId = :agencyId "
                        + "AND m.name = :name "
                        + "AND m.deleted = false"),
        @jakarta.persistence.NamedQuery(name = MembershipCategoryEntity.Names.DELETE_MEMBERSHIP_CATEGORY,
                query = "UPDATE MembershipCategory m "
                        + "SET m.deleted = true "
                        + "WHERE m.id = :id"),
})
@Entity(name = "MembershipCategory")
@Table(name = "MembershipCategory")
@EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
public class MembershipCategoryEntity extends AbstractGenIdtEntity
        implements AuditTrail.HasAuditTrail, IsAgencyResource {

    // Agency every scoped named query filters on; required by both bean validation and the column
    // definition.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Between 1 and 255 characters; uniqueness is not enforced here, and the by-name query matches
    // the exact name within one agency, undeleted only.
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "Name", nullable = false)
    private String name;

    @Size(max = 1000)
    @Column(name = "Description")
    private String description;

    // Primitive booleans default to false and can never be null, so @NotNull on these flags is
    // always satisfied.
    @NotNull
    @Column(name = "DirectDebit")
    private boolean directDebit;

    // The default-category query selects categories with this flag set within an agency,
    // optionally leaving one id out.
    @NotNull
    @Column(name = "DefaultMembership")
    private boolean defaultMembership;

    @NotNull
    @Column(name = "NotificationBeforeExpiration")
    private boolean notificationBeforeExpiration;

    @NotNull
    @Column(name = "NotificationOnRateChange")
    private boolean notificationOnRateChange;

    // Stored as the enum constant's name, so renaming a TimeUnit constant leaves existing rows
    // that hold the old name unreadable.
    @NotNull
    @Column(
            name = "PeriodTimeUnit",
            nullable = false)
    @Enumerated(EnumType.STRING)
    private TimeUnit periodTimeUnit;

    // Length of the membership period, counted in periodTimeUnit.
    @NotNull
    @Column(name = "PeriodValue", nullable = false)
    private Integer periodValue;

    // Loaded lazily and sorted by ageFrom on load, so rates with ageFrom 18, 0 and 65 come back as
    // 0, 18, 65; rates added in memory are not re-sorted. Removing a rate from this list deletes
    // its row when the context is flushed.
    @OneToMany(
            cascade = CascadeType.ALL,
            orphanRemoval = true,
            mappedBy = "membershipCategory",
            fetch = FetchType.LAZY)
    @OrderBy(value = "ageFrom")
    private List<MembershipRateEntity> membershipRates = new ArrayList<>();

    @NotNull
    @Column(name = "AutomaticTransferToNextCategory", nullable = false)
    private boolean automaticTransferToNextCategory;

    // Optional self-reference to the category that follows this one; the count query finds how
    // many categories point at a given category this way.
    @OneToOne(optional = true)
    @JoinColumn(name = "NextMembershipCategoryId", referencedColumnName = "Id", nullable = true)
    private MembershipCategoryEntity nextMembershipCategory;


    // Created up front so a new entity always has an audit trail for the listener to fill.
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDirectDebit() {
        return directDebit;
    }

    public void setDirectDebit(boolean directDebit) {
        this.directDebit = directDebit;
    }

    public boolean isDefaultMembership() {
        return defaultMembership;
    }

    public void setDefaultMembership(boolean defaultMembership) {
        this.defaultMembership = defaultMembership;
    }

    public boolean isNotificationBeforeExpiration() {
        return notificationBeforeExpiration;
    }

    public void setNotificationBeforeExpiration(boolean notificationBeforeExpiration) {
        this.notificationBeforeExpiration = notificationBeforeExpiration;
    }

    public boolean isNotificationOnRateChange() {
        return notificationOnRateChange;
    }

    public void setNotificationOnRateChange(boolean notificationOnRateChange) {
        this.notificationOnRateChange = notificationOnRateChange;
    }

    public TimeUnit getPeriodTimeUnit() {
        return periodTimeUnit;
    }

    public void setPeriodTimeUnit(TimeUnit periodTimeUnit) {
        this.periodTimeUnit = periodTimeUnit;
    }

    public Integer getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(Integer periodValue) {
        this.periodValue = periodValue;
    }


    // Builds the rate from the given values and attaches it through the overload below, which sets
    // the back reference; the returned instance is the one held in the list.
    public MembershipRateEntity addMembershipRate(
            Integer ageFrom, Integer ageTo, Money rate, Integer rateVatPercentage) {
        MembershipRateEntity membershipRateEntity = new MembershipRateEntity();
        membershipRateEntity.setAgeFrom(ageFrom);
        membershipRateEntity.setAgeTo(ageTo);
        membershipRateEntity.setRate(rate);
        membershipRateEntity.setRateVatPercentage(rateVatPercentage);
        addMembershipRate(membershipRateEntity);
        return membershipRateEntity;
    }

    /**
     * Update rate if exists a membershipRate with the given id.
     *
     * @param membershipRateEntity the rate holding the id and the new values
     */
    public final void updateMembershipRate(MembershipRateEntity membershipRateEntity) {
        // Only rates that already have an id can match, so a rate that has not been persisted yet
        // is never updated, and an argument with a null id matches nothing.
        MembershipRateEntity rateToUpdate = getMembershipRates().stream()
                .filter(rate -> rate.getId() != null && rate.getId().equals(membershipRateEntity.getId()))
                .findFirst().orElse(null);
        // No matching rate means nothing changes and no error is raised.
        if (null != rateToUpdate) {
            // Copies only the four value fields; the category link and audit trail of the stored
            // rate stay as they were.
            rateToUpdate.setAgeFrom(membershipRateEntity.getAgeFrom());
            rateToUpdate.setAgeTo(membershipRateEntity.getAgeTo());
            rateToUpdate.setRate(membershipRateEntity.getRate());
            rateToUpdate.setRateVatPercentage(membershipRateEntity.getRateVatPercentage());
        }
    }

    // No duplicate check: passing the same instance twice puts it into the list twice.
    public final void addMembershipRate(MembershipRateEntity membershipRateEntity) {
        // The rate's many-to-one side owns the join column, so without this back reference the
        // foreign key would not be written and the rate's @NotNull check would fail.
        membershipRateEntity.setMembershipCategory(this);
        getMembershipRates().add(membershipRateEntity);
    }

    /**
     * Remove membershipRate from the list of rates given its id, or the instance itself if it has no id.
     *
     * @param membershipRateEntity the rate holding the id to remove
     */
    public final void removeMembershipRate(MembershipRateEntity membershipRateEntity) {
        // Clears the argument's back reference first, even when no rate in the list matches it.
        membershipRateEntity.setMembershipCategory(null);
        // Persisted rates are matched by id, because the argument may be a different object from
        // the one held in the list.
        if (null != membershipRateEntity.getId()) {
            MembershipRateEntity rateToRemove = getMembershipRates().stream()
                    .filter(rate -> membershipRateEntity.getId().equals(rate.getId()))
                    .findFirst().orElse(null);
            if (null != rateToRemove) {
                getMembershipRates().remove(rateToRemove);
                // The list element can differ from the argument, so its back reference is cleared
                // separately.
                rateToRemove.setMembershipCategory(null);
            }
        } else {
            // Rates without an id are removed only by object identity, not by equals.
            getMembershipRates().removeIf(rate -> rate == membershipRateEntity);
        }
    }

    // Never returns null; it gives back the live list, so changes made directly on it skip the
    // back-reference handling of the add and remove methods.
    public List<MembershipRateEntity> getMembershipRates() {
        if (null == membershipRates) {
            membershipRates = new ArrayList<>();
        }
        return membershipRates;
    }

    public boolean isAutomaticTransferToNextCategory() {
        return automaticTransferToNextCategory;
    }

    public void setAutomaticTransferToNextCategory(boolean automaticTransferToNextCategory) {
        this.automaticTransferToNextCategory = automaticTransferToNextCategory;
    }

    public MembershipCategoryEntity getNextMembershipCategory() {
        return nextMembershipCategory;
    }

    public void setNextMembershipCategory(MembershipCategoryEntity nextMembershipCategory) {
        this.nextMembershipCategory = nextMembershipCategory;
    }

    // Each constant carries the query name from Names, so callers select a query by constant
    // instead of by string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        GET_MEMBERSHIP_CATEGORIES_FOR_AGENCY(Names.GET_MEMBERSHIP_CATEGORIES_FOR_AGENCY),
        GET_MEMBERSHIP_CATEGORY_IDS_FOR_AGENCY(Names.GET_MEMBERSHIP_CATEGORY_IDS_FOR_AGENCY),
        GET_DEFAULT_MEMBERSHIP_CATEGORY_EXCLUDING(Names.GET_DEFAULT_MEMBERSHIP_CATEGORY_EXCLUDING),
        GET_MEMBERSHIP_CATEGORIES_WITH_NEXT_MEMBERSHIP_FOR_AGENCY(Names.GET_MEMBERSHIP_CATEGORIES_WITH_NEXT_MEMBERSHIP_FOR_AGENCY),
        GET_MEMBERSHIP_CATEGORY_BY_NAME(Names.GET_MEMBERSHIP_CATEGORY_BY_NAME),
        GET_MEMBERSHIP_CONDITION_IDS_FOR_CATEGORY_IDS(Names.GET_MEMBERSHIP_CONDITION_IDS_FOR_CATEGORY_IDS),
        COUNT_MEMBERSHIP_CATEGORIES_THAT_TRANSFER_TO_MEMBERSHIP_CATEGORY_ID(Names.COUNT_MEMBERSHIP_CATEGORIES_THAT_TRANSFER_TO_MEMBERSHIP_CATEGORY_ID),
        DELETE_MEMBERSHIP_CATEGORY(Names.DELETE_MEMBERSHIP_CATEGORY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

    // Plain compile-time constants, because annotation attributes such as the @NamedQuery names
    // only accept constants.
    public static final class Names {
        static final String GET_MEMBERSHIP_CATEGORY_IDS_FOR_AGENCY =
                "MembershipCategoryEntity.getMembershipCategoryIdsForAgency";
        static final String GET_MEMBERSHIP_CATEGORIES_FOR_AGENCY =
                "MembershipCategoryEntity.getMembershipCategoriesForAgency";
        static final String GET_DEFAULT_MEMBERSHIP_CATEGORY_EXCLUDING =
                "MembershipCategoryEntity.getDefaultMembershipCategoryExcluding";
        static final String GET_MEMBERSHIP_CATEGORIES_WITH_NEXT_MEMBERSHIP_FOR_AGENCY =
                "MembershipCategoryEntity.getMembershipCategoriesIdsWithNextMembershipForAgency";
        static final String GET_MEMBERSHIP_CONDITION_IDS_FOR_CATEGORY_IDS =
                "MembershipCategoryEntity.getMembershipConditionIdsForCategoryIds";
        static final String COUNT_MEMBERSHIP_CATEGORIES_THAT_TRANSFER_TO_MEMBERSHIP_CATEGORY_ID =
                "MembershipCategoryEntity.countMembershipCategoriesThatTransferToMembershipCategoryId";
        static final String GET_MEMBERSHIP_CATEGORY_BY_NAME =
                "MembershipCategoryEntity.getMembershipCategoryByName";
        static final String DELETE_MEMBERSHIP_CATEGORY =
                "MembershipCategoryEntity.deleteMembershipCategory";

        /**
         * Private constructor, so the holder is never instantiated.
         */
        private Names() {
        }
    }
}
