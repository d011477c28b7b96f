/*
 * Mutable pair of a loaner id and a reservation id. Both are primitive longs, so neither can be
 * null, and the setters can change either value after construction.
 */
package com.lorrovik.dl.reservationregistry.api;

/**
 * POJO class having loanerId and reservationId
 */
public class ReservationIdPOJO {
    private long loanerId;
    private long reservationId;

    public ReservationIdPOJO(long loanerId, long reservationId) {
        this.loanerId = loanerId;
        this.reservationId = reservationId;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }

    public long getReservationId() {
        return reservationId;
    }

    public void setReservationId(long reservationId) {
        this.reservationId = reservationId;
    }
}
