/*
 * JPA entity that records one request to delete a branch in the BranchDeletion table. It stores
 * the branch to delete, a required replacement branch, the agency, a state that starts as PENDING
 * or ends as SUCCESSFUL or FAILED, and when that state last changed. Its named queries find
 * deletions by state, list an agency's deletion ids, or find deletions of one branch in a given
 * state. isPendingDeletion gives a null-tolerant test for the open state. AgencyIdVerifier is
 * registered as its entity listener.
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
        // The branch query filters on both branch and state, so a caller asks for example for the
        // PENDING deletion of one branch. None of the three queries sets an order.
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETIONS_BY_STATE,
                query = "SELECT b FROM BranchDeletionEntity b WHERE b.state = :state"),
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETION_IDS_BY_AGENCY,
                query = "SELECT b.id FROM BranchDeletionEntity b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETION_BY_BRANCH_TO_DELETE,
                query = "SELECT b FROM BranchDeletionEntity b WHERE b.branchToDelete = :branchId AND b.state = :state"),
})
@Entity
@Table(name = "BranchDeletion")
@EntityListeners(AgencyIdVerifier.class)
public class BranchDeletionEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FETCH_BRANCH_DELETIONS_BY_STATE = "BranchDeletionEntity.fetchBranchDeletionsByState";
    public static final String FETCH_BRANCH_DELETION_BY_BRANCH_TO_DELETE = "BranchDeletionEntity.fetchBranchDeletionByBranchToDelete";
    public static final String FETCH_BRANCH_DELETION_IDS_BY_AGENCY = "BranchDeletionEntity.fetchBranchDeletionIdsByAgency";

    // PENDING is the only non-final state, and isPendingDeletion tests for it.
    public enum BranchDeletionState {
        PENDING, SUCCESSFUL, FAILED
    }

    @NotNull
    @Column(name = "BranchToDelete", nullable = false)
    private BranchId branchToDelete;

    // Unlike a closure, a deletion must name a replacement branch, which is required both by
    // @NotNull validation and by the non-null column.
    @NotNull
    @Column(name = "ReplacementBranch", nullable = false)
    private BranchId replacementBranch;

    // Stored as the enum constant's name, so the string PENDING, SUCCESSFUL or FAILED is what the
    // state query parameter is matched against.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private BranchDeletionState state;

    @NotNull
    @Column(name = "LastStateChangeTime", nullable = false)
    private LocalDateTime lastStateChangeTime;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    public BranchId getBranchToDelete() {
        return branchToDelete;
    }

    public void setBranchToDelete(BranchId branchToDelete) {
        this.branchToDelete = branchToDelete;
    }

    public BranchId getReplacementBranch() {
        return replacementBranch;
    }

    public void setReplacementBranch(BranchId replacementBranch) {
        this.replacementBranch = replacementBranch;
    }

    public BranchDeletionState getState() {
        return state;
    }

    public void setState(BranchDeletionState state) {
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

    // An entity whose state has not been set yet counts as not pending instead of failing. For
    // example, state null or FAILED gives false, and only PENDING gives true.
    public boolean isPendingDeletion() {
        if (this.state == null)
            return false;

        return this.state == BranchDeletionState.PENDING;
    }
}
