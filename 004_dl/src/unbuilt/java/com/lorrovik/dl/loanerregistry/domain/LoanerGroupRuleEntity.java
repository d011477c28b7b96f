/*
 * Defines a persisted rule that ties a loaner group to one agency and loaner type and narrows it
 * by optional age bounds, municipality and country lists with their operators, blocked reasons
 * with a blocked state, and membership categories with a membership state. Callers fill it through
 * plain setters or the add methods, and the has methods report which criteria are present. The
 * three isValid methods are bean validation checks, so a rule whose criteria don't pair up fails
 * validation. Queries are declared once as JPQL and reached through the nested NamedQuery enum,
 * whose Names constants feed the same strings to the annotations and the enum values.
 * AgencyIdVerifier is attached as an entity listener.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Bulk delete bypasses the persistence context, so already loaded rules are not updated by it.
 */
@NamedQueries({
        // Each name comes from a Names constant, so annotation and enum can't drift apart. The
        // agency queries bind :agencyId to an AgencyId, the group query binds the
        // LoanerGroupEntity itself, and the delete binds a collection of group ids. The blocking
        // reasons query joins the element collection and uses DISTINCT, so a reason used by
        // several rules of one agency comes back once, as a String.
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_AGENCY,
                query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULE_IDS_BY_AGENCY,
                query = "SELECT r.id FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_AGENCY_AND_LOANERTYPE,
                query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId AND r.loanerType = :loanerType"),
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_LOANER_GROUP,
                query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.loanerGroup = :loanerGroup"),
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.REMOVE_RULES_FOR_GROUPS,
                query = "DELETE FROM LoanerGroupRuleEntity r WHERE r.loanerGroup.id IN (:loanerGroupIds)"),
        @javax.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY,
                query = "SELECT DISTINCT br FROM LoanerGroupRuleEntity r JOIN r.blockedReasons br WHERE r.agencyId = :agencyId")
})
@Entity
@Table(name = "LoanerGroupRule")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerGroupRuleEntity
        extends AbstractGenIdtEntity
        implements IsAgencyResource {

    // Cascades only refresh; the group must already be persisted and is not removed with the rule.
    @NotNull
    @OneToOne(optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "LoanerGroupId")
    private LoanerGroupEntity loanerGroup;

    // Kept as a column of its own, so the agency-scoped queries filter on it without joining the
    // group.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Stored by enum name, not ordinal, so reordering LoanerType constants is harmless but
    // renaming one leaves saved rows unreadable.
    @NotNull
    @Column(name = "LoanerType", nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerType loanerType;

    // Both ages are optional bounds from 0 to 150; null means no limit on that side.
    @Min(0L)
    @Max(150L)
    @Column(name = "MinimumAge", nullable = true)
    @Digits(integer = 10, fraction = 0)
    private Integer minimumAge;

    // Each bound alone only has to lie in 0 to 150; it is compared with minimumAge by
    // isValidAgeInterval only when both are set.
    @Min(0L)
    @Max(150L)
    @Column(name = "MaximumAge", nullable = true)
    @Digits(integer = 10, fraction = 0)
    private Integer maximumAge;

    // Element collections start empty and are replaced wholesale by their setters; the getters
    // return the live lists.
    @ElementCollection
    @CollectionTable(name = "LoanerGroupRuleMunicipality", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
    @Column(name = "MunicipalityId")
    private List<Long> municipalityIds = new ArrayList<>();

    // Stored by name; for the rule to validate it must be set exactly when municipalityIds has
    // entries.
    @Column(name = "MunicipalityIdOperator", nullable = true)
    @Enumerated(EnumType.STRING)
    private LoanerGroupRuleOperator municipalityIdOperator;

    // One row per entry in LoanerGroupRuleCountry, stored by enum name; a List accepts the same
    // country twice, and nothing here filters duplicates.
    @ElementCollection
    @CollectionTable(name = "LoanerGroupRuleCountry", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
    @Column(name = "Country")
    @Enumerated(EnumType.STRING)
    private List<Country> countries = new ArrayList<>();

    // Free-text values, one row each; FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY collects the
    // distinct values across an agency's rules.
    @ElementCollection
    @CollectionTable(name = "LoanerGroupRuleBlockedReason", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
    @Column(name = "BlockedReason")
    private List<String> blockedReasons = new ArrayList<>();

    // Defaults to EMPTY rather than null, which the has methods treat as unset.
    @Column(name = "BlockedState")
    @NotNull
    @Enumerated(EnumType.STRING)
    private BlockedState blockedState = BlockedState.EMPTY;

    // Paired with countries by isValidCountry: one country with a null operator fails, and no
    // countries with an operator set fails too.
    @Column(name = "CountryOperator", nullable = true)
    @Enumerated(EnumType.STRING)
    private LoanerGroupRuleOperator countryOperator;

    // Unlike municipalities and countries, this list has no operator and no validator;
    // hasMembershipCategoryIds only reports whether it has entries.
    @ElementCollection
    @CollectionTable(name = "LoanerGroupRuleMembership", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
    @Column(name = "MembershipCategoryId")
    private List<Long> membershipCategoryIds = new ArrayList<>();

    // Same EMPTY default as blockedState, which hasMembershipState reads as unset; the setter
    // accepts null, which @NotNull then rejects at validation.
    @Column(name = "MembershipState")
    @NotNull
    @Enumerated(EnumType.STRING)
    private MembershipState membershipState = MembershipState.EMPTY;


    // Must be 1 to 255 characters, so an empty description fails validation.
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "Description", nullable = false)
    private String description;

    public LoanerGroupEntity getLoanerGroup() {
        return loanerGroup;
    }

    public void setLoanerGroup(final LoanerGroupEntity value) {
        this.loanerGroup = value;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId value) {
        this.agencyId = value;
    }

    public LoanerType getLoanerType() {
        return loanerType;
    }

    public void setLoanerType(final LoanerType value) {
        this.loanerType = value;
    }

    public Integer getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(final Integer value) {
        this.minimumAge = value;
    }

    public Integer getMaximumAge() {
        return maximumAge;
    }

    public void setMaximumAge(final Integer value) {
        this.maximumAge = value;
    }

    // Appends to whatever list is current, including one handed to setMunicipalityIds, so that
    // caller's list changes as well.
    public void addMunicipalityId(final Long value) {
        municipalityIds.add(value);
    }

    public List<Long> getMunicipalityIds() {
        return municipalityIds;
    }

    // Keeps the given list itself without copying, so later changes through either reference are
    // shared with this entity.
    public void setMunicipalityIds(List<Long> municipalityIds) {
        this.municipalityIds = municipalityIds;
    }

    public LoanerGroupRuleOperator getMunicipalityIdOperator() {
        return municipalityIdOperator;
    }

    public void setMunicipalityIdOperator(LoanerGroupRuleOperator municipalityIdOperator) {
        this.municipalityIdOperator = municipalityIdOperator;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<String> getBlockedReasons() {
        return blockedReasons;
    }

    public void setBlockedReasons(List<String> blockedReasons) {
        this.blockedReasons = blockedReasons;
    }

    public BlockedState getBlockedState() {
        return blockedState;
    }

    // Pass EMPTY, not null, to clear the state: hasBlockedState compares against EMPTY, so null
    // would count as set and then fail @NotNull.
    public void setBlockedState(BlockedState blockedState) {
        this.blockedState = blockedState;
    }

    public void addCountry(final Country value) {
        countries.add(value);
    }

    public LoanerGroupRuleOperator getCountryOperator() {
        return countryOperator;
    }

    public void setCountryOperator(LoanerGroupRuleOperator countryOperator) {
        this.countryOperator = countryOperator;
    }

    public List<Long> getMembershipCategoryIds() {
        return membershipCategoryIds;
    }

    public void setMembershipCategoryIds(List<Long> membershipCategoryIds) {
        this.membershipCategoryIds = membershipCategoryIds;
    }

    public MembershipState getMembershipState() {
        return membershipState;
    }

    public void setMembershipState(final MembershipState value) {
        this.membershipState = value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @param value describing the rule
     */
    public void setDescription(final String value) {
        this.description = value;
    }

    // True as soon as one country is listed, whether or not an operator is set; hasCountryOperator
    // is the separate check.
    public boolean hasCountry() {
        return !countries.isEmpty();
    }

    public boolean hasCountryOperator() {
        return (countryOperator != null);
    }

    // Like hasCountry, this tests for emptiness, and it also returns false for a null list.
    public boolean hasMunicipalityId() {
        return (municipalityIds != null && !municipalityIds.isEmpty());
    }

    public boolean hasMunicipalityIdOperator() {
        return (municipalityIdOperator != null);
    }

    public boolean hasMembershipCategoryIds() {
        return !membershipCategoryIds.isEmpty();
    }

    // Compares against the EMPTY constant, so any other state, and also null, counts as set.
    public boolean hasMembershipState() {
        return (membershipState != MembershipState.EMPTY);
    }

    public boolean hasBlockedState() {
        return (blockedState != BlockedState.EMPTY);
    }

    public boolean hasMinimumAge() {
        return (minimumAge != null);
    }

    public boolean hasMaximumAge() {
        return (maximumAge != null);
    }

    // Passes when either bound is missing or min is at most max; for example 18 and 18 is valid,
    // 20 and 18 is not.
    @AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidAgeInterval}")
    public boolean isValidAgeInterval() {
        // compareTo below 1 means a result of zero or less, that is minimum not above maximum; the
        // null checks come first because compareTo on a null minimumAge would throw.
        return (minimumAge == null) || (maximumAge == null) || (minimumAge.compareTo(maximumAge) < 1);
    }

    // An operator is required exactly when countries are listed, and forbidden when the list is
    // empty.
    @AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidCountry}")
    public boolean isValidCountry() {
        // The == between two booleans acts as equivalence: two countries with a null operator give
        // true == false, which is false, while an empty list with a null operator gives true ==
        // true.
        return (countryOperator == null) == countries.isEmpty();
    }

    // Same pairing for municipalities; throws NullPointerException if the list was set to null.
    @AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidMunicipality}")
    public boolean isValidMunicipality() {
        // For example, three municipality ids with an operator set give false == false, which
        // passes.
        return (municipalityIdOperator == null) == municipalityIds.isEmpty();
    }

    /**
     * Named queries.
     */
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        /**
         * Each constant carries the same string as its Names entry, so callers can pass the enum
         * and read the name back through getQueryName.
         */
        FIND_RULES_BY_AGENCY(Names.FIND_RULES_BY_AGENCY),

        FIND_RULE_IDS_BY_AGENCY(Names.FIND_RULE_IDS_BY_AGENCY),

        FIND_RULES_BY_AGENCY_AND_LOANERTYPE(Names.FIND_RULES_BY_AGENCY_AND_LOANERTYPE),

        FIND_RULES_BY_LOANER_GROUP(Names.FIND_RULES_BY_LOANER_GROUP),

        REMOVE_RULES_FOR_GROUPS(Names.REMOVE_RULES_FOR_GROUPS),

        FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY(Names.FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Assist the Java compiler by defining the names of the NamedQueries in other places where constants of this
         * type are required (e.g. annotations).
         */
        static class Names {

            static final String FIND_RULES_BY_AGENCY = "LoanerGroupRuleEntity.findRulesByAgency";
            static final String FIND_RULE_IDS_BY_AGENCY = "LoanerGroupRuleEntity.findRuleIdsByAgency";
            static final String FIND_RULES_BY_LOANER_GROUP = "LoanerGroupRuleEntity.findRulesByLoanerGroup";
            static final String FIND_RULES_BY_AGENCY_AND_LOANERTYPE =
                    "LoanerGroupRuleEntity.findRulesByAgencyAndLoanertype";
            static final String REMOVE_RULES_FOR_GROUPS = "LoanerGroupRuleEntity.removeRulesForGroups";
            static final String FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY =
                    "LoanerGroupRuleEntity.fetchBlockingReasonsUsedInRulesOnAgency";

            /**
             * Private so the holder, which only carries constants, is never instantiated.
             */
            private Names() {
            }
        }

    }

}
