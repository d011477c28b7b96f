/*
 * Exposes the queue number, reservation state, state-change time and activation date that an
 * implementer supplies for showing a queue number.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.reservationregistry.domain.ReservationState;

import java.time.LocalDate;
import java.time.LocalDateTime;

public interface HasDisplayableQueueNumber {
    Integer getQueueNumber();
    ReservationState getState();
    LocalDateTime getStateChangedTime();
    LocalDate getActivationDate();
}
