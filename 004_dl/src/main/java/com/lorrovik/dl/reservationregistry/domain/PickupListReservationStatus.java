/*
 * Filter values for pickup-list reservations: all, available, or being processed.
 */
package com.lorrovik.dl.reservationregistry.domain;

public enum PickupListReservationStatus {
    ALL, AVAILABLE, BEING_PROCESSED
}
