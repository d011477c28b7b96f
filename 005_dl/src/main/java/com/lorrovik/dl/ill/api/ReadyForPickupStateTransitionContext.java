/*
 * Holds, for one request, the status and pickup location that a ready-for-pickup transition uses,
 * starting at STATUS_3_1_READY_FOR_PICKUP and SHELF. Because the bean is request-scoped, a value
 * set by one bean is seen by the others in the same request, and each new request starts again
 * from these defaults.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservation.domain.ReservationPickupLocation;

import jakarta.enterprise.context.RequestScoped;

@RequestScoped
public class ReadyForPickupStateTransitionContext {

    InterLibraryLoanStatus readyForPickupState = InterLibraryLoanStatus.STATUS_3_1_READY_FOR_PICKUP;
    ReservationPickupLocation reservationPickupLocation = ReservationPickupLocation.SHELF;

    public InterLibraryLoanStatus getReadyForPickupState() {
        return readyForPickupState;
    }

    public void setReadyForPickupState(InterLibraryLoanStatus readyForPickupState) {
        this.readyForPickupState = readyForPickupState;
    }

    public ReservationPickupLocation getReservationPickupLocation() {
        return reservationPickupLocation;
    }

    public void setReservationPickupLocation(ReservationPickupLocation reservationPickupLocation) {
        this.reservationPickupLocation = reservationPickupLocation;
    }
}
