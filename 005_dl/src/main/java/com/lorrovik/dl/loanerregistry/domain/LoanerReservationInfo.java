/*
 * Carries one loaner's reservation-row fields. Values go in only through the six-argument
 * constructor and come out through getters, since there are no setters.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;

/**
 * The loaner data a reservation search row shows, as selected by LoanerEntity's
 * FETCH_LOANER_RESERVATION_INFO_BY_IDS query.
 */
public class LoanerReservationInfo extends POJO {

    /**
     * Primitive, so an instance made with the empty constructor reports id 0 rather than null.
     */
    private long id;
    private String name;
    private String loanerNumber;
    /**
     * Absence dates are kept as given. Nothing here checks that either is set or that the from
     * date comes before the to date.
     */
    private LocalDate absenceFromDate;
    private LocalDate absenceToDate;
    private BranchId pickupBranchId;

    /**
     * Leaves id at 0 and every other field null.
     */
    public LoanerReservationInfo() {
    }

    public LoanerReservationInfo(long id, String name, String loanerNumber, LocalDate absenceFromDate,
                                 LocalDate absenceToDate, BranchId pickupBranchId) {
        this.id = id;
        this.name = name;
        this.loanerNumber = loanerNumber;
        this.absenceFromDate = absenceFromDate;
        this.absenceToDate = absenceToDate;
        this.pickupBranchId = pickupBranchId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public LocalDate getAbsenceFromDate() {
        return absenceFromDate;
    }

    public LocalDate getAbsenceToDate() {
        return absenceToDate;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }
}
