/*
 * Declares revival of one reservation by id or of a collection of reservations by ids.
 */
package com.lorrovik.dl.reservation.api;

import java.util.Collection;

public interface ReservationRevivalService {
    void reviveReservation(Long id);
    void reviveReservations(final Collection<Long> reservationIds);
}
