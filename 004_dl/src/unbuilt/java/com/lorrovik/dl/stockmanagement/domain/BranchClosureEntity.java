/*
 * JPA entity that records one branch closure for an agency in the BranchClosure table. It stores
 * the branch to close, an optional replacement branch, the outcome state and when that state last
 * changed. Two named queries read it back: one lists the closure ids of an agency, and the other
 * lists the replacement branches recorded for a closed branch. AgencyIdVerifier is registered as
 * its entity listener, and the agency is exposed through the IsAgencyResource getter.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@NamedQueries({
        // The replacement-branch query returns only rows in the given state with deleted = false,
        // ordered newest-first by id, so the first element comes from the most recently created
        // closure.
        @NamedQuery(name = BranchClosureEntity.FETCH_BRANCH_CLOSURE_IDS_BY_AGENCY,
                query = "SELECT id FROM BranchClosureEntity WHERE agencyId = :agencyId"),
        @NamedQuery(name = BranchClosureEntity.FETCH_REPLACEMENT_BRANCHES_FOR_CLOSED_BRANCH,
                query = "SELECT replacementBranch FROM BranchClosureEntity WHERE branchToClose = :branchId AND state = :state AND deleted = false ORDER BY id DESC")
})
@Entity
@Table(name = "BranchClosure")
@EntityListeners(AgencyIdVerifier.class)
public class BranchClosureEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Callers look the queries up by these constants. Named query names are shared across the
    // persistence unit, so they are prefixed with the entity name.
    public static final String FETCH_BRANCH_CLOSURE_IDS_BY_AGENCY = "BranchClosureEntity.fetchBranchClosureIdsByAgency";
    public static final String FETCH_REPLACEMENT_BRANCHES_FOR_CLOSED_BRANCH = "BranchClosureEntity.fetchReplacementBranchesForClosedBranch";

    // Both states are final outcomes; unlike BranchDeletionState there is no pending value.
    public enum BranchClosureState {
        SUCCESSFUL, FAILED
    }

    @NotNull
    @Column(name = "BranchToClose", nullable = false)
    private BranchId branchToClose;

    // This is the only nullable column, so a closure can be recorded with no replacement branch.
    @Column(name = "ReplacementBranch", nullable = true)
    private BranchId replacementBranch;

    // Stored as the enum constant's name rather than its ordinal, so reordering the constants does
    // not change what stored rows mean.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private BranchClosureState state;

    @NotNull
    @Column(name = "LastStateChangeTime", nullable = false)
    private LocalDateTime lastStateChangeTime;

    // Required both by validation and by the column, and returned through the IsAgencyResource
    // override below.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    public BranchId getBranchToClose() {
        return branchToClose;
    }

    public void setBranchToClose(BranchId branchToClose) {
        this.branchToClose = branchToClose;
    }

    public BranchId getReplacementBranch() {
        return replacementBranch;
    }

    public void setReplacementBranch(BranchId replacementBranch) {
        this.replacementBranch = replacementBranch;
    }

    public BranchClosureState getState() {
        return state;
    }

    public void setState(BranchClosureState state) {
        this.state = state;
    }

    public LocalDateTime getLastStateChangeTime() {
        return lastStateChangeTime;
    }

    public void setLastStateChangeTime(LocalDateTime lastStateChangeTime) {
        this.lastStateChangeTime = lastStateChangeTime;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

}
