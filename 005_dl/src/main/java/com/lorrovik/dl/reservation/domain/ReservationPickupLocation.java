/*
 * Three location categories a pickup request can give for a reserved item.
 */
package com.lorrovik.dl.reservation.domain;

public enum ReservationPickupLocation {
    SHELF,
    DESK,
    READING_HALL
}
