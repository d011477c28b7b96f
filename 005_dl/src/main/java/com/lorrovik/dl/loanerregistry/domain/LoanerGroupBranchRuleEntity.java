/*
 * Stores one rule per pair of loaner group and branch, with three flags saying whether loans,
 * reservations and bookings are allowed there. The group and branch are kept as bare Long ids
 * rather than relationships, so the mapping never loads or cascades to them. The named queries
 * read rules by group, by several groups plus one branch, or by agency, and delete them in bulk by
 * group ids or by branch. The public constants give callers the query names and the parameter
 * names to bind. AgencyIdVerifier is registered as the entity listener.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

/**
 * The unique constraint allows at most one row for any LoanerGroupId and BranchId pair, so
 * inserting a second rule for the same pair is rejected by the database.
 */
@Entity(name = "LoanerGroupBranchRuleEntity")
@Table(name = "LoanerGroupBranchRule", uniqueConstraints = { @UniqueConstraint(name = LoanerGroupBranchRuleEntity.UNIQUE_CONSTRAINT_NAME, columnNames = {
    "LoanerGroupId", "BranchId" }) })
@NamedQueries({ //
    // Both DELETE queries are JPQL bulk operations: under JPA they run directly against the table,
    // skip entity listeners and leave rule entities already loaded in the persistence context
    // unchanged. The agency query that uses IN needs a collection bound to agencyId, while the
    // query selecting ids binds a single agency.
    @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPID, query = "SELECT r FROM LoanerGroupBranchRuleEntity r WHERE r.loanerGroupId = :loanerGroupId"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.DELETE_RULES_BY_GROUPID, query = "DELETE FROM LoanerGroupBranchRuleEntity r WHERE r.loanerGroupId IN :loanerGroupIds"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.DELETE_RULES_BY_BRANCHID, query = "DELETE FROM LoanerGroupBranchRuleEntity r WHERE r.branchId = :branchId"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.FETCH_RULE_IDS_BY_AGENCY, query = "SELECT r.id FROM LoanerGroupBranchRuleEntity r WHERE r.agencyId = :agencyId"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPIDS_AND_BRANCHID, query = "SELECT r FROM LoanerGroupBranchRuleEntity r WHERE r.loanerGroupId IN :loanerGroupIds AND r.branchId = :branchId"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_LG_BRANCH_RULES_BY_AGENCY, query = "SELECT r FROM LoanerGroupBranchRuleEntity r WHERE r.agencyId IN :agencyId"),
    @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPIDS, query = "SELECT r FROM LoanerGroupBranchRuleEntity r WHERE r.loanerGroupId IN :loanerGroupIds") })
@EntityListeners(AgencyIdVerifier.class)
public class LoanerGroupBranchRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {
	public static final String     FIND_RULES_BY_GROUPID                             = "LoanerGroupBranchRuleEntity.findRulesByGroupid";
	public static final String     DELETE_RULES_BY_GROUPID                           = "LoanerGroupBranchRuleEntity.deleteRulesByGroupid";
	public static final String     FIND_RULES_BY_GROUPIDS_AND_BRANCHID              = "LoanerGroupBranchRuleEntity.findRulesByGroupidsAndBranchid";
	public static final String     FETCH_RULE_IDS_BY_AGENCY                          = "LoanerGroupBranchRuleEntity.fetchRuleIdsByAgency";
	public static final String     DELETE_RULES_BY_BRANCHID                          = "LoanerGroupBranchRuleEntity.deleteRulesByBranchid";
	public static final String     FIND_LG_BRANCH_RULES_BY_AGENCY                    = "LoanerGroupBranchRuleEntity.findLgBranchRulesByAgency";
	public static final String     UNIQUE_CONSTRAINT_NAME                            = "UK_LoanerGroupBranchRule_LoanerGroupId_BranchId";
	public static final String     FIND_RULES_BY_GROUPIDS                            = "LoanerGroupBranchRuleEntity.findRulesByGroupids";
	// These are the query parameter names. The plural form must be bound to a collection for the
	// IN clauses, and the singular forms to one value.
	public static final String     LOANER_GROUP_ID_PARAM                             = "loanerGroupId";
	public static final String     LOANER_GROUP_IDS_PARAM                            = "loanerGroupIds";
	public static final String     BRANCH_ID_PARAM                                   = "branchId";
	public static final String     AGENCY_ID_PARAM                                   = "agencyId";

	// @NotNull is checked by Bean Validation, and nullable = false is enforced by the schema.
	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId               agencyId;

	// @Digits(19, 0) accepts every value a Long can hold, because a long never has more than 19
	// digits.
	@NotNull
	@Column(name = "LoanerGroupId")
	@Digits(integer = 19, fraction = 0)
	private Long                   loanerGroupId;

	@NotNull
	@Column(name = "BranchId")
	@Digits(integer = 19, fraction = 0)
	private Long                   branchId;

	// The flags are primitives, so a new rule starts with all three false and this entity never
	// writes null to these columns.
	@Column(name = "AllowLoans")
	private boolean                loanPermissions;

	@Column(name = "AllowReservations")
	private boolean                reservationPermissions;

	@Column(name = "AllowBookings")
	private boolean                bookingPermissions;


	public AgencyId getAgencyId() {
		return agencyId;
	}


	public void setAgencyId(final AgencyId agencyId) {
		this.agencyId = agencyId;
	}


	public Long getLoanerGroupId() {
		return loanerGroupId;
	}


	public void setLoanerGroupId(final Long loanerGroupId) {
		this.loanerGroupId = loanerGroupId;
	}


	public Long getBranchId() {
		return branchId;
	}


	public void setBranchId(final Long branchId) {
		this.branchId = branchId;
	}


	// Returns the primitive boxed into a Boolean, so the result is never null.
	public Boolean hasLoanPermissions() {
		return loanPermissions;
	}


	// Takes a Boolean but stores a boolean, so a null argument is unboxed and throws
	// NullPointerException. The other two permission setters behave the same way.
	public void setLoanPermissions(final Boolean loanPermissions) {
		this.loanPermissions = loanPermissions;
	}


	public Boolean hasReservationPermissions() {
		return reservationPermissions;
	}


	public void setReservationPermissions(final Boolean reservationPermissions) {
		this.reservationPermissions = reservationPermissions;
	}


	public Boolean hasBookingPermissions() {
		return bookingPermissions;
	}


	public void setBookingPermissions(final Boolean bookingPermissions) {
		this.bookingPermissions = bookingPermissions;
	}

}
