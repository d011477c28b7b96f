/*
 * Holds a reservation together with its periodical name, branch entity, loaner entity and a flag
 * for whether a pickup notification was sent. The reservation and periodical name come in through
 * the constructors or update, and the rest is set through setters.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

/**
 * A reservation together with
 * the data needed for its pickup
 */
public class ReservationPickupInfo extends POJO {

    /**
     * The reservation
     */
    private ReservationEntity reservation;

    /**
     * Name of the periodical
     */
    private String periodicalName;

    /**
     * Branch entity
     */
    private BranchEntity branchEntity;

    /**
     * Loaner Entity
     */
    private LoanerEntity loanerEntity;

    /**
     * variable to check
     * if pickup notification sent
     */
    private boolean pickupNotificationSent;

    /**
     * Leaves every reference null and the notification flag false.
     */
    public ReservationPickupInfo() {
        super();
    }

    /**
     * Branch and loaner stay null until their setters are called.
     */
    public ReservationPickupInfo(final ReservationEntity reservation,
                                 final String periodicalName) {
        this.reservation = reservation;
        this.periodicalName = periodicalName;
    }

    public ReservationPickupInfo(final ReservationEntity reservation,
                                 final String periodicalName,
                                 final BranchEntity branchEntity) {
        this.reservation = reservation;
        this.periodicalName = periodicalName;
        this.branchEntity = branchEntity;
    }

    /**
     * Replaces only the reservation and periodical name. Branch, loaner and the notification flag
     * keep their values, so a reused instance still reports a notification as sent after update.
     */
    public void update(final ReservationEntity reservation,
                       final String periodicalName) {
        this.reservation = reservation;
        this.periodicalName = periodicalName;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public ReservationEntity getReservation() {
        return reservation;
    }

    public BranchEntity getBranchEntity() {
        return branchEntity;
    }

    public void setBranchEntity(BranchEntity branchEntity) {
        this.branchEntity = branchEntity;
    }

    /**
     * Primitive flag that is false until set, so it never reads as null.
     */
    public boolean isPickupNotificationSent() {
        return pickupNotificationSent;
    }

    public void setPickupNotificationSent(boolean pickupNotificationSent) {
        this.pickupNotificationSent = pickupNotificationSent;
    }

    public LoanerEntity getLoanerEntity() {
        return loanerEntity;
    }

    public void setLoanerEntity(LoanerEntity loanerEntity) {
        this.loanerEntity = loanerEntity;
    }
}
