/*
 * Stores, for each loaner group and branch, whether loans, reservations and bookings are allowed,
 * together with the agency the rule belongs to, and attaches AgencyIdVerifier as a listener. The
 * unique constraint on LoanerGroupId and BranchId allows at most one rule per pair. Group and
 * branch are kept as plain Long ids rather than relations, so the named queries filter on those
 * columns directly. Callers run the queries and bind their parameters through the public name
 * constants declared in the class.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * The explicit entity name is the one the JPQL below refers to.
 */
@Entity(name = "LoanerGroupBranchRuleEntity")
@Table(name = "LoanerGroupBranchRule",
        uniqueConstraints =
        @UniqueConstraint(
                name = LoanerGroupBranchRuleEntity.UNIQUE_CONSTRAINT_NAME,
                columnNames = {"LoanerGroupId", "BranchId"}
        )
)
@NamedQueries({
        // Only this query takes a single group id, through LOANER_GROUP_ID_PARAM; the other group
        // queries take a collection.
        @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPID,
                query = "SELECT r " +
                        "FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.loanerGroupId = :loanerGroupId"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.DELETE_RULES_BY_GROUPID,
                query = "DELETE FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.loanerGroupId IN :loanerGroupIds"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.DELETE_RULES_BY_BRANCHID,
                query = "DELETE FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.branchId = :branchId"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.FETCH_RULE_IDS_BY_AGENCY,
                query = "SELECT r.id " +
                        "FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.agencyId = :agencyId"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPIDS_AND_BRANCHID,
                query = "SELECT r " +
                        "FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.loanerGroupId IN :loanerGroupIds " +
                        "AND r.branchId = :branchId"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_LG_BRANCH_RULES_BY_AGENCY,
                query = "SELECT r " +
                        "FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.agencyId IN :agencyId"),
        @NamedQuery(name = LoanerGroupBranchRuleEntity.FIND_RULES_BY_GROUPIDS,
                query = "SELECT r " +
                        "FROM LoanerGroupBranchRuleEntity r " +
                        "WHERE r.loanerGroupId IN :loanerGroupIds"),
})
@EntityListeners(AgencyIdVerifier.class)
public class LoanerGroupBranchRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // These are constants rather than computed strings so the annotations above can use them; each
    // query name is prefixed with the entity name.
    public static final String FIND_RULES_BY_GROUPID = "LoanerGroupBranchRuleEntity.findRulesByGroupid";
    public static final String DELETE_RULES_BY_GROUPID = "LoanerGroupBranchRuleEntity.deleteRulesByGroupid";
    public static final String FIND_RULES_BY_GROUPIDS_AND_BRANCHID =
            "LoanerGroupBranchRuleEntity.findRulesByGroupidsAndBranchid";
    public static final String FETCH_RULE_IDS_BY_AGENCY = "LoanerGroupBranchRuleEntity.fetchRuleIdsByAgency";
    public static final String DELETE_RULES_BY_BRANCHID = "LoanerGroupBranchRuleEntity.deleteRulesByBranchid";
    public static final String FIND_LG_BRANCH_RULES_BY_AGENCY = "LoanerGroupBranchRuleEntity.findLgBranchRulesByAgency";
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_LoanerGroupBranchRule_LoanerGroupId_BranchId";
    public static final String FIND_RULES_BY_GROUPIDS = "LoanerGroupBranchRuleEntity.findRulesByGroupids";
    // Parameter names must match the placeholders in the queries; binding a name that a query
    // lacks throws IllegalArgumentException.
    public static final String LOANER_GROUP_ID_PARAM = "loanerGroupId";
    public static final String LOANER_GROUP_IDS_PARAM = "loanerGroupIds";
    public static final String BRANCH_ID_PARAM = "branchId";
    public static final String AGENCY_ID_PARAM = "agencyId";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Allows up to 19 integer digits and no fraction, enough for any positive Long such as
    // 9223372036854775807; branchId uses the same limit.
    @NotNull
    @Column(name = "LoanerGroupId")
    @Digits(integer = 19, fraction = 0)
    private Long loanerGroupId;

    @NotNull
    @Column(name = "BranchId")
    @Digits(integer = 19, fraction = 0)
    private Long branchId;

    // The primitive flags default to false, so a new rule grants nothing until its setters are
    // called.
    @Column(name = "AllowLoans")
    private boolean loanPermissions;

    @Column(name = "AllowReservations")
    private boolean reservationPermissions;

    @Column(name = "AllowBookings")
    private boolean bookingPermissions;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId value) {
        agencyId = value;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public void setLoanerGroupId(final Long value) {
        loanerGroupId = value;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(final Long value) {
        branchId = value;
    }

    // Returns the primitive flag boxed, so the result is never null.
    public Boolean hasLoanPermissions() {
        return loanPermissions;
    }

    // Unboxes the argument; passing null throws NullPointerException.
    public void setLoanPermissions(final Boolean value) {
        loanPermissions = value;
    }

    public Boolean hasReservationPermissions() {
        return reservationPermissions;
    }

    public void setReservationPermissions(final Boolean value) {
        reservationPermissions = value;
    }

    public Boolean hasBookingPermissions() {
        return bookingPermissions;
    }

    public void setBookingPermissions(final Boolean value) {
        bookingPermissions = value;
    }
}
