/*
 * Stores one branch deletion as a row of the BranchDeletion table: the branch to delete, its
 * required replacement, a PENDING, SUCCESSFUL or FAILED state, the time of the last state change
 * and the owning agency. Named JPQL queries find deletions by state, by agency (ids only) and by
 * branch plus state, which lets a caller pick up pending work or check whether a given branch
 * already has one in progress. AgencyIdVerifier is registered as the entity listener for every
 * instance.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@NamedQueries({
        // The state query takes :state and returns whole entities. The agency query binds
        // :agencyId and returns only ids. The branch query needs both :branchId and :state and may
        // match several rows, because nothing here keeps a branch to a single deletion per state.
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETIONS_BY_STATE,
                query = "SELECT b FROM BranchDeletionEntity b WHERE b.state = :state"),
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETION_IDS_BY_AGENCY,
                query = "SELECT b.id FROM BranchDeletionEntity b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BranchDeletionEntity.FETCH_BRANCH_DELETION_BY_BRANCH_TO_DELETE,
                query = "SELECT b FROM BranchDeletionEntity b WHERE b.branchToDelete = :branchId "
                        + "AND b.state = :state")
})
@Entity
@Table(name = "BranchDeletion")
@EntityListeners(AgencyIdVerifier.class)
public class BranchDeletionEntity extends AbstractGenIdtEntity
        implements IsAgencyResource {

    public static final String FETCH_BRANCH_DELETIONS_BY_STATE =
            "BranchDeletionEntity.fetchBranchDeletionsByState";

    public static final String FETCH_BRANCH_DELETION_BY_BRANCH_TO_DELETE =
            "BranchDeletionEntity.fetchBranchDeletionByBranchToDelete";

    public static final String FETCH_BRANCH_DELETION_IDS_BY_AGENCY =
            "BranchDeletionEntity.fetchBranchDeletionIdsByAgency";

    public enum BranchDeletionState {
        PENDING,
        SUCCESSFUL,
        FAILED
    }

    @NotNull
    @Column(name = "BranchToDelete", nullable = false)
    private BranchId branchToDelete;

    // Unlike a closure, a deletion must name a replacement: the column is non-null and validation
    // rejects a null value.
    @NotNull
    @Column(name = "ReplacementBranch", nullable = false)
    private BranchId replacementBranch;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "State", nullable = false)
    private BranchDeletionState state;

    // Required; callers changing state should refresh it too, because nothing in this class does
    // so.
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

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // Returns false when state is still unset, as on a new instance before setState, and otherwise
    // true only for PENDING; for example, FAILED gives false.
    public boolean isPendingDeletion() {
        if (this.state == null) {
            return false;
        }
        return this.state == BranchDeletionState.PENDING;
    }
}
