/*
 * Adds a reservation-type restriction to a Querydsl predicate builder by turning type names into
 * conditions on the control and discard flags.
 */
package com.lorrovik.dl.reservationregistry;

import com.lorrovik.dl.reservationregistry.domain.QReservationEntity;
import com.querydsl.core.BooleanBuilder;

import java.util.List;

public class ReservationTypeFilterUtil {
    private ReservationTypeFilterUtil() {
        /* Prevent instantiation */
    }

    /**
     * A null or empty list leaves the builder unchanged. Otherwise each matched name adds one OR
     * branch, and the branches are ANDed into the builder together. For example, [STANDARD,
     * CONTROL] keeps rows where both flags are false or where control is true.
     */
    public static void applyReservationTypeFilter(BooleanBuilder builder, List<String> reservationTypes, QReservationEntity qreservation) {
        if (reservationTypes == null || reservationTypes.isEmpty()) {
            return;
        }
        BooleanBuilder typeFilter = new BooleanBuilder();
        if (reservationTypes.contains("STANDARD")) {
            typeFilter.or(qreservation.controlReservation.isFalse().and(qreservation.discardReservation.isFalse()));
        }
        if (reservationTypes.contains("CONTROL")) {
            typeFilter.or(qreservation.controlReservation.isTrue());
        }
        if (reservationTypes.contains("DISCARD")) {
            typeFilter.or(qreservation.discardReservation.isTrue());
        }
        builder.and(typeFilter);
    }
}
