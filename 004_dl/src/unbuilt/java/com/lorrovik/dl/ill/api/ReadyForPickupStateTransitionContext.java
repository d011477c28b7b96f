/*
 * Carries, for one request, the status and reservation pickup location used by a ready-for-pickup
 * transition, and lets callers replace either value.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservation.domain.ReservationPickupLocation;

import javax.enterprise.context.RequestScoped;

@RequestScoped
public class ReadyForPickupStateTransitionContext {
    /**
     * The defaults are STATUS_3_1_READY_FOR_PICKUP and SHELF. Because the bean is request scoped,
     * a changed value lasts only for the current request.
     */
    InterLibraryLoanStatus readyForPickupState = InterLibraryLoanStatus.STATUS_3_1_READY_FOR_PICKUP;
    ReservationPickupLocation reservationPickupLocation = ReservationPickupLocation.SHELF;

    public InterLibraryLoanStatus getReadyForPickupState() {
        return readyForPickupState;
    }

    public void setReadyForPickupState(final InterLibraryLoanStatus readyForPickupState) {
        this.readyForPickupState = readyForPickupState;
    }

    public ReservationPickupLocation getReservationPickupLocation(){
        return reservationPickupLocation;
    }

    public void setReservationPickupLocation(final ReservationPickupLocation reservationPickupLocation){
        this.reservationPickupLocation = reservationPickupLocation;
    }
}
