/*
 * Declares the operations that place a reservation in its queue: appending at the back, putting it
 * at the front, resetting its queue number, merging new reservations into an existing queue and
 * demoting discard reservations to the end. All return void, so any effect has to land on the
 * passed entities or in storage.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.List;

public interface ReservationQueueService {

    void addReservationToTheBackOfQueue(ReservationEntity reservationEntity);

    void resetQueueNumber(ReservationEntity reservationEntity);

    void addReservationToTheFrontOfQueue(ReservationEntity reservationEntity);

    void mergeReservationQueues(List<ReservationEntity> newEntities, List<ReservationEntity> existingEntities);

    void demoteDiscardReservationsToEnd(ReservationEntity reservation);
}
