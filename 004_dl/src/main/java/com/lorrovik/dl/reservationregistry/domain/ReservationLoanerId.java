/*
 * Holds a reservation id with its loaner, pickup branch and queue position, filled either as a
 * bean through setters or all at once through the full constructor.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

public class ReservationLoanerId {
    private long id;
    private long loanerId;

    private BranchId pickupBranch;
    /**
     * Boxed, unlike the two ids, so a missing queue position can be told apart from position 0.
     */
    private Integer queueNumber;

    /**
     * Leaves id and loanerId at 0, as primitives cannot be null, and pickupBranch and queueNumber
     * null until set.
     */
    public ReservationLoanerId() {
    }

    public ReservationLoanerId(long id, long loanerId, BranchId pickupBranch, Integer queueNumber) {
        this.id = id;
        this.loanerId = loanerId;
        this.pickupBranch = pickupBranch;
        this.queueNumber = queueNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }

    public BranchId getPickupBranch() {return pickupBranch;}

    public void setPickupBranch(final BranchId pickupBranch) {this.pickupBranch = pickupBranch;}

    public Integer getQueueNumber() {return queueNumber;}

    public void setQueueNumber(final Integer queueNumber) {this.queueNumber = queueNumber;}
}
