package com.lorrovik.dl.reservationregistry.domain;

import java.util.EnumSet;

/**
 * <p>
 * Defines which aspect of the reservation has been changed.
 * <p>
 * The names in this enumeration act as a contract.
 */
public enum ReservationChangeType {
    CREATION(1),
    STATE(2),
    QUEUE_NUMBER(3),
    NOTES(4),
    DESCRIPTION(5),
    DATE_OF_INTEREST(6),
    PICKUP_BRANCH(7),
    SPECIAL_HANDLING(8),
    CONTROL_RESERVATION(9),
    CLASSIFICATION(10),
    LOANER(11),
    BIBLIOGRAPHIC_RECORD(12),
    ANONYMIZATION(13),
    ACTIVATION_DATE(14),
    ;

    private final int databaseId;

    /**
     * Each id is checked when the enum class initializes. An id outside 0 to 255 makes that fail
     * with an IllegalArgumentException.
     */
    ReservationChangeType(int databaseId) {
        this.databaseId = validated(databaseId);
    }

    private int validated(int databaseId) {
        final int minValueOfTinyInt = 0;
        final int maxValueOfTinyInt = 255;
        if (databaseId >= minValueOfTinyInt && databaseId <= maxValueOfTinyInt) {
            return databaseId;
        } else {
            throw new IllegalArgumentException("The value must be between " + minValueOfTinyInt + " and " + maxValueOfTinyInt + " because the database representation is a tinyint (0-255)");
        }
    }

    public int getDatabaseId() {
        return databaseId;
    }

    /**
     * <p>
     * Check if this change type ({@code this}) is equal to the given one.
     */
    public boolean in(ReservationChangeType state) {
        return this == state;
    }

    /**
     * <p>
     * Check if this change type ({@code this}) is equal to any of the given ones.
     */
    public boolean in(ReservationChangeType state, ReservationChangeType... states) {
        // EnumSet.of(state, states) throws a NullPointerException if any argument is null.
        return in(EnumSet.of(state, states));
    }

    /**
     * <p>
     * Check if this change type ({@code this}) is equal to any of the given ones.
     */
    public boolean in(EnumSet<ReservationChangeType> states) {
        return states.contains(this);
    }
}
