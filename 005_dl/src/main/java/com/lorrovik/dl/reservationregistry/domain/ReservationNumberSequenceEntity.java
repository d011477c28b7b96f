/*
 * Holds, per branch, the last number issued from that branch's reservation number sequence. Its
 * queries load a branch's sequence, list sequence ids for several branches and delete a branch's
 * sequences.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "ReservationNumberSequence")
@NamedQueries({
        // Only this lookup skips rows marked deleted, while the id fetch and the delete below
        // match every row of the given branches.
        @NamedQuery(name = ReservationNumberSequenceEntity.GET_BY_BRANCH, query = "SELECT r FROM ReservationNumberSequenceEntity r WHERE r.branchId = :branchId "
                + "  AND r.deleted = false"),
        @NamedQuery(name = ReservationNumberSequenceEntity.FETCH_IDS_FOR_BRANCH_IDS, query = "SELECT r.id FROM ReservationNumberSequenceEntity r"
                + " WHERE r.branchId IN (:branchIds)"),
        @NamedQuery(name = ReservationNumberSequenceEntity.DELETE_FOR_BRANCH, query = "DELETE FROM ReservationNumberSequenceEntity WHERE branchId = :branchId ")
})
public final class ReservationNumberSequenceEntity extends AbstractGenIdtEntity {
    public static final String GET_BY_BRANCH                 = "GET_BY_BRANCH";
    public static final String DELETE_FOR_BRANCH             = "ReservationNumberSequenceEntity.DELETE_FOR_BRANCH";
    public static final String FETCH_IDS_FOR_BRANCH_IDS      = "ReservationNumberSequenceEntity.FETCH_IDS_FOR_BRANCH_IDS";
    // These are the parameter names the queries bind: branchId for the single-branch queries and
    // branchIds for the IN list.
    public static final String BRANCH_ID_PARAM               = "branchId";
    public static final String BRANCH_IDS_PARAM              = "branchIds";

    // updatable = false keeps the branch out of UPDATE statements, so a change made with
    // setBranchId after insert is not written to the database.
    @NotNull
    @Column(name = "BranchISIL", nullable = false, updatable = false)
    private BranchId branchId;

    @NotNull
    @Column(name = "LastValue", nullable = false)
    @Digits(integer = 10, fraction = 0)
    private Integer lastValue;

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(final BranchId branchId) {
        this.branchId = branchId;
    }

    public Integer getLastValue() {
        return lastValue;
    }

    public void setLastValue(final Integer lastValue) {
        this.lastValue = lastValue;
    }

    // Adds branch and last value after whatever the superclass builder already holds.
    @Override
    protected ToStringBuilder toString(final ToStringBuilder ts) {
        return super.toString(ts).append("branchId", branchId).append("lastValue", lastValue);
    }
}
