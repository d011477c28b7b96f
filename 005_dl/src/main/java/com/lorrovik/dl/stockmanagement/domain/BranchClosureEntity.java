/*
 * Stores one branch closure as a row of the BranchClosure table: the branch being closed, an
 * optional replacement branch, the outcome state, when that state last changed and the owning
 * agency. Two named JPQL queries read these rows: one lists closure ids for an agency, the other
 * lists replacement branches recorded for a closed branch in a given state. AgencyIdVerifier is
 * registered as the entity listener, so it takes part in the persistence lifecycle of every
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

@NamedQueries(
        {
                // The replacement query skips rows whose deleted flag is true and sorts by id
                // descending, so a caller taking the first element gets the replacement from the
                // row with the highest id. These queries use bare attribute names with no alias.
                @NamedQuery(name = BranchClosureEntity.FETCH_BRANCH_CLOSURE_IDS_BY_AGENCY,
                        query = "SELECT id FROM BranchClosureEntity WHERE agencyId = :agencyId"),
                @NamedQuery(name = BranchClosureEntity.FETCH_REPLACEMENT_BRANCHES_FOR_CLOSED_BRANCH,
                        query = "SELECT replacementBranch FROM BranchClosureEntity WHERE branchToClose = :branchId" +
                                " AND state = :state" +
                                " AND deleted = false" +
                                " ORDER BY id DESC")
        })
@Entity
@Table(name = "BranchClosure")
@EntityListeners(AgencyIdVerifier.class)
public class BranchClosureEntity extends AbstractGenIdtEntity
        implements IsAgencyResource {

    // Callers pass this name to the persistence API to run the query; it must stay equal to the
    // name in the annotation, and :agencyId has to be bound.
    public static final String FETCH_BRANCH_CLOSURE_IDS_BY_AGENCY =
            "BranchClosureEntity.fetchBranchClosureIdsByAgency";

    // Running this query needs :branchId and :state bound; :state takes a BranchClosureState
    // value.
    public static final String FETCH_REPLACEMENT_BRANCHES_FOR_CLOSED_BRANCH =
            "BranchClosureEntity.fetchReplacementBranchesForClosedBranch";

    // The state is stored by constant name (EnumType.STRING), so renaming a constant leaves
    // existing rows holding a name that no longer maps.
    public enum BranchClosureState {
        SUCCESSFUL,
        FAILED
    }

    @NotNull
    @Column(name = "BranchToClose", nullable = false)
    private BranchId branchToClose;

    // This is the only nullable reference in the row, so a closure can be recorded without a
    // replacement, and such rows can put null entries in the replacement query's result.
    @Column(name = "ReplacementBranch", nullable = true)
    private BranchId replacementBranch;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "State", nullable = false)
    private BranchClosureState state;

    // Required and not filled in by this class, so whoever sets state should set this time in the
    // same step or validation rejects the entity.
    @NotNull
    @Column(name = "LastStateChangeTime", nullable = false)
    private LocalDateTime lastStateChangeTime;

    // The agencyId property is mapped to the AgencyISIL column, and the agency query filters on
    // this property.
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

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
