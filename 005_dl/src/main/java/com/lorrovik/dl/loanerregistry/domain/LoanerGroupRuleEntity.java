/*
 * Holds the criteria of a rule tied to one loaner group. They are a loaner type, an optional age
 * range, and optional lists of municipalities, countries and membership categories, each with an
 * operator or state, plus blocked reasons with a blocked state. Each list is stored in its own
 * collection table keyed by LoanerGroupRuleId. Bean Validation checks the field constraints and
 * three @AssertTrue methods that tie each list to its operator and the two ages to each other. The
 * has methods report which criteria are set, and the nested NamedQuery enum supplies the names of
 * the JPQL queries declared on the class.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation type is written out in full because, inside this class, the simple name
 * NamedQuery belongs to the nested enum. The last query joins the blockedReasons collection and
 * uses DISTINCT, so a reason used by several rules of one agency is returned only once.
 */
@NamedQueries({ //
	@jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_AGENCY, query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId"),
	@jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULE_IDS_BY_AGENCY, query = "SELECT r.id FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId"),
	@jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_AGENCY_AND_LOANERTYPE, query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.agencyId = :agencyId AND r.loanerType = :loanerType"),
	@jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FIND_RULES_BY_LOANER_GROUP, query = "SELECT r FROM LoanerGroupRuleEntity r WHERE r.loanerGroup = :loanerGroup"),
	@jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.REMOVE_RULES_FOR_GROUPS, query = "DELETE FROM LoanerGroupRuleEntity r WHERE r.loanerGroup.id IN (:loanerGroupIds)"),
    @jakarta.persistence.NamedQuery(name = LoanerGroupRuleEntity.NamedQuery.Names.FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY, query = "SELECT DISTINCT br FROM LoanerGroupRuleEntity r JOIN r.blockedReasons br WHERE r.agencyId = :agencyId")})

@Entity
@Table(name = "LoanerGroupRule")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerGroupRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {

	// Each constant carries its query name, so callers can request a query through the
	// AbstractEntity.NamedQuery interface instead of a raw string.
	public enum NamedQuery implements AbstractEntity.NamedQuery {

		FIND_RULES_BY_AGENCY(Names.FIND_RULES_BY_AGENCY), FIND_RULE_IDS_BY_AGENCY(Names.FIND_RULE_IDS_BY_AGENCY),
		
		FIND_RULES_BY_AGENCY_AND_LOANERTYPE(Names.FIND_RULES_BY_AGENCY_AND_LOANERTYPE), 
		
		FIND_RULES_BY_LOANER_GROUP(Names.FIND_RULES_BY_LOANER_GROUP),

		REMOVE_RULES_FOR_GROUPS(Names.REMOVE_RULES_FOR_GROUPS),

		FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY(Names.FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY);

		private final String queryName;


		NamedQuery(final String queryName) {
			this.queryName = queryName;
		}

		public String getQueryName() {
			return this.queryName;
		}

		static class Names {
			static final String FIND_RULES_BY_AGENCY = "LoanerGroupRuleEntity.findRulesByAgency";
			static final String FIND_RULE_IDS_BY_AGENCY = "LoanerGroupRuleEntity.findRuleIdsByAgency";
			static final String FIND_RULES_BY_LOANER_GROUP = "LoanerGroupRuleEntity.findRulesByLoanerGroup";
			static final String FIND_RULES_BY_AGENCY_AND_LOANERTYPE = "LoanerGroupRuleEntity.findRulesByAgencyAndLoanertype";
			static final String REMOVE_RULES_FOR_GROUPS = "LoanerGroupRuleEntity.removeRulesForGroups";
			static final String FETCH_BLOCKING_REASONS_USED_IN_RULES_ON_AGENCY = "LoanerGroupRuleEntity.fetchBlockingReasonsUsedInRulesOnAgency";

			private Names() {
			}
		}
	}

	// Only REFRESH cascades. Refreshing a rule reloads its group, but persisting or removing a
	// rule does nothing to the group, which must already exist because the join is not optional.
	@NotNull
	@OneToOne(optional = false, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "LoanerGroupId")
	private LoanerGroupEntity          loanerGroup;

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId                   agencyId;

	@NotNull
	@Column(name = "LoanerType", nullable = false)
	@Enumerated(EnumType.STRING)
	private LoanerType                 loanerType;

	// Both ages are optional bounds from 0 to 150. A null value leaves that side open, which is
	// what hasMinimumAge and hasMaximumAge report.
	@Min(0)
	@Max(150)
	@Column(name = "MinimumAge", nullable = true)
	@Digits(integer = 10, fraction = 0)
	private Integer                    minimumAge;

	@Min(0)
	@Max(150)
	@Column(name = "MaximumAge", nullable = true)
	@Digits(integer = 10, fraction = 0)
	private Integer                    maximumAge;

	// The list getters return these live lists, and the setters keep the caller's list object
	// itself, so a change on either side shows in the entity. The add methods append values
	// without checking for duplicates.
	@ElementCollection
	@CollectionTable(name = "LoanerGroupRuleMunicipality", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
	@Column(name = "MunicipalityId")
	private List<Long>                 municipalityIds          = new ArrayList<Long>();

	// Must be set exactly when municipalityIds is non-empty, as isValidMunicipality checks.
	@Column(name = "MunicipalityIdOperator", nullable = true)
	@Enumerated(EnumType.STRING)
	private LoanerGroupRuleOperator    municipalityIdOperator;

	@ElementCollection
	@CollectionTable(name = "LoanerGroupRuleCountry", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
	@Column(name = "Country")
	@Enumerated(EnumType.STRING)
	private List<Country>              countries                = new ArrayList<Country>();

	// Blocked reasons are plain strings rather than ids or enum values, so the agency-wide
	// DISTINCT query compares them by exact text.
	@ElementCollection()
	@CollectionTable(name = "LoanerGroupRuleBlockedReason", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
	@Column(name = "BlockedReason")
	private List<String>               blockedReasons           = new ArrayList<String>();

	// EMPTY is the default and means no blocked criterion, because hasBlockedState is false only
	// for that value. membershipState follows the same pattern.
	@Column(name = "BlockedState")
	@NotNull
	@Enumerated(EnumType.STRING)
	private BlockedState               blockedState             = BlockedState.EMPTY;

	// Must be set exactly when countries is non-empty, as isValidCountry checks.
	@Column(name = "CountryOperator", nullable = true)
	@Enumerated(EnumType.STRING)
	private LoanerGroupRuleOperator    countryOperator;

	@ElementCollection
	@CollectionTable(name = "LoanerGroupRuleMembership", joinColumns = @JoinColumn(name = "LoanerGroupRuleId"))
	@Column(name = "MembershipCategoryId")
	private List<Long>                 membershipCategoryIds    = new ArrayList<Long>();

	@Column(name = "MembershipState")
	@NotNull
	@Enumerated(EnumType.STRING)
	private MembershipState            membershipState          = MembershipState.EMPTY;

	// Required text of 1 to 255 characters, so an empty string fails validation as well as null
	// does.
	@NotNull
	@Size(min = 1, max = 255)
	@Column(name = "Description", nullable = false)
	private String                     description;


	public LoanerGroupEntity getLoanerGroup() {
		return loanerGroup;
	}


	public void setLoanerGroup(final LoanerGroupEntity loanerGroup) {
		this.loanerGroup = loanerGroup;
	}


	public AgencyId getAgencyId() {
		return agencyId;
	}


	public void setAgencyId(final AgencyId agencyId) {
		this.agencyId = agencyId;
	}


	public LoanerType getLoanerType() {
		return loanerType;
	}


	public void setLoanerType(final LoanerType loanerType) {
		this.loanerType = loanerType;
	}


	public Integer getMinimumAge() {
		return minimumAge;
	}


	public void setMinimumAge(final Integer minimumAge) {
		this.minimumAge = minimumAge;
	}


	public Integer getMaximumAge() {
		return maximumAge;
	}


	public void setMaximumAge(final Integer maximumAge) {
		this.maximumAge = maximumAge;
	}


	public void addMunicipalityId(final Long municipalityId) {
		municipalityIds.add(municipalityId);
	}


	public List<Long> getMunicipalityIds() {
		return municipalityIds;
	}


	public void setMunicipalityIds(final List<Long> municipalityIds) {
		this.municipalityIds = municipalityIds;
	}


	public LoanerGroupRuleOperator getMunicipalityIdOperator() {
		return municipalityIdOperator;
	}


	public void setMunicipalityIdOperator(final LoanerGroupRuleOperator municipalityIdOperator) {
		this.municipalityIdOperator = municipalityIdOperator;
	}


	public List<Country> getCountries() {
		return countries;
	}


	public void setCountries(final List<Country> countries) {
		this.countries = countries;
	}


	public List<String> getBlockedReasons() {
		return blockedReasons;
	}


	public void setBlockedReasons(final List<String> blockedReasons) {
		this.blockedReasons = blockedReasons;
	}


	public BlockedState getBlockedState() {
		return blockedState;
	}


	public void setBlockedState(final BlockedState blockedState) {
		this.blockedState = blockedState;
	}


	public void addCountry(final Country country) {
		countries.add(country);
	}


	public LoanerGroupRuleOperator getCountryOperator() {
		return countryOperator;
	}


	public void setCountryOperator(final LoanerGroupRuleOperator countryOperator) {
		this.countryOperator = countryOperator;
	}


	public List<Long> getMembershipCategoryIds() {
		return membershipCategoryIds;
	}


	public void setMembershipCategoryIds(final List<Long> membershipCategoryIds) {
		this.membershipCategoryIds = membershipCategoryIds;
	}


	public MembershipState getMembershipState() {
		return membershipState;
	}


	public void setMembershipState(final MembershipState membershipOperator) {
		this.membershipState = membershipOperator;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(final String description) {
		this.description = description;
	}


	// Calls isEmpty on the list directly, so after setCountries(null) this throws
	// NullPointerException. hasMembershipCategoryIds and the two list validators do the same when
	// their list is null.
	public boolean hasCountry() {
		return !countries.isEmpty();
	}


	public boolean hasCountryOperator() {
		return countryOperator != null;
	}


	// Like hasCountry, this tests for emptiness, and it also returns false for a null list.
	public boolean hasMunicipalityId() {
		return municipalityIds != null && !municipalityIds.isEmpty();
	}


	public boolean hasMunicipalityIdOperator() {
		return municipalityIdOperator != null;
	}


	public boolean hasMembershipCategoryIds() {
		return !membershipCategoryIds.isEmpty();
	}


	// An unset membership state is EMPTY, not null, so the test compares against EMPTY. A null
	// passed to setMembershipState would therefore count as present.
	public boolean hasMembershipState() {
		return membershipState != MembershipState.EMPTY;
	}


	public boolean hasBlockedState() {
		return blockedState != BlockedState.EMPTY;
	}


	public boolean hasMinimumAge() {
		return minimumAge != null;
	}


	public boolean hasMaximumAge() {
		return maximumAge != null;
	}


	@AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidAgeInterval}")
	public boolean isValidAgeInterval() {
		// Passes when either bound is null or the minimum is not above the maximum, since
		// compareTo < 1 means compareTo <= 0. For 18 and 18, compareTo gives 0 and the check
		// passes. For 20 and 18, it gives a positive value and validation fails with the
		// invalidAgeInterval message.
		return minimumAge == null || maximumAge == null || minimumAge.compareTo(maximumAge) < 1;
	}


	@AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidCountry}")
	public boolean isValidCountry() {
		// Parses as (countryOperator == null) == countries.isEmpty(), so it passes only when both
		// are absent or both are present. An operator with an empty list gives false == true and
		// fails. One country with no operator gives true == false and also fails.
		return (countryOperator == null == countries.isEmpty());
	}


	@AssertTrue(message = "{com.lorrovik.dl.validation.loanerGroup.rule.invalidMunicipality}")
	public boolean isValidMunicipality() {
		// The same pairing rule applies to municipalities: an operator without ids, or ids without
		// an operator, fails validation.
		return (municipalityIdOperator == null == municipalityIds.isEmpty());
	}
}
