/*
 * Lists the statuses an inter-library loan moves through, numbered by phase from ordering (1)
 * through delivery, pickup and loan to closing (5), and classifies them for other code through a
 * membership test and static helper sets. Each helper builds a new EnumSet on every call, so a
 * caller can change the returned set without affecting later calls. Declaration order fixes
 * ordinal() and EnumSet iteration order, so inserting a constant shifts every later ordinal.
 */
package com.lorrovik.dl.ill.states;

import java.util.Arrays;
import java.util.EnumSet;

public enum InterLibraryLoanStatus {
    // 1Xs Order session
    STATUS_1_1_ORDERED,
    STATUS_1_2_FIND_NEW_SUPPLIER,
    STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED,
    STATUS_1_4_RESERVED,
    STATUS_1_5_REMINDED_ABOUT_ORDER,
    STATUS_1_6_REMINDED_ABOUT_RESERVATION,
    STATUS_1_7_CANCEL_REQUESTED,
    STATUS_1_8_CANCEL_MANUALLY,
    // 2Xs Delivery session
    STATUS_2_1_MATERIAL_SENT,
    STATUS_2_2_REMINDED_ABOUT_DELIVERY,
    STATUS_2_3_CANCELLED,
    STATUS_2_4_MATERIAL_LOST,
    // 3Xs Pick up session
    STATUS_3_1_READY_FOR_PICKUP,
    STATUS_3_2_READY_FOR_PICKUP_DESK,
    STATUS_3_3_READY_FOR_PICKUP_HALL,
    STATUS_3_4_COPY_READY_FOR_PICKUP, // Copy of journal article is ready for pickup (hall or desk)
    STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION,
    STATUS_3_6_LOOK_INTO_TRANSIT,
    // 4Xs Loan session
    STATUS_4_1_ON_LOAN,
    STATUS_4_2_COPY_SENT_TO_PATRON,
    STATUS_4_3_RENEW_REQUESTED,
    STATUS_4_4_RENEW_MANUALLY,
    STATUS_4_5_RENEW_ACCEPTED,
    STATUS_4_6_RENEW_REJECTED,
    STATUS_4_7_LENDOUT_WITH_COMPENSATION,
    // 5Xs Closed session
    STATUS_5_1_HANDED_IN,
    STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER,
    STATUS_5_3_CLOSED,
    STATUS_5_4_CLOSED_NO_LOAN;

    /**
     * True when this constant is among the arguments, compared with equals, which for enums is
     * identity; for example STATUS_4_1_ON_LOAN.in(STATUS_4_1_ON_LOAN, STATUS_5_3_CLOSED) is true
     * and STATUS_4_1_ON_LOAN.in() is false.
     */
    public boolean in(final InterLibraryLoanStatus... interLibraryLoanStatuses) {
        if (interLibraryLoanStatuses.length == 0) {
            return false;
        }
        
        return Arrays.asList(interLibraryLoanStatuses).contains(this);
    }

    /**
     * Pickup statuses 3_1 to 3_4 only; 3_5 and 3_6 from the same phase are left out.
     */
    public static EnumSet<InterLibraryLoanStatus> getReadyForPickupSet() {
        return EnumSet.of(
                STATUS_3_1_READY_FOR_PICKUP,
                STATUS_3_2_READY_FOR_PICKUP_DESK,
                STATUS_3_3_READY_FOR_PICKUP_HALL,
                STATUS_3_4_COPY_READY_FOR_PICKUP
        );
    }

    /**
     * Every order-phase status plus delivery statuses 2_1 to 2_3; 2_4 is the one delivery status
     * excluded.
     */
    public static EnumSet<InterLibraryLoanStatus> getBeforeArrivalSet() {
        return EnumSet.of(
                STATUS_1_1_ORDERED,
                STATUS_1_2_FIND_NEW_SUPPLIER,
                STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED,
                STATUS_1_4_RESERVED,
                STATUS_1_5_REMINDED_ABOUT_ORDER,
                STATUS_1_6_REMINDED_ABOUT_RESERVATION,
                STATUS_1_7_CANCEL_REQUESTED,
                STATUS_1_8_CANCEL_MANUALLY,
                STATUS_2_1_MATERIAL_SENT,
                STATUS_2_2_REMINDED_ABOUT_DELIVERY,
                STATUS_2_3_CANCELLED
        );
    }

    /**
     * All four closing-phase statuses, so it contains every member of getClosedSet plus 5_1 and
     * 5_2.
     */
    public static EnumSet<InterLibraryLoanStatus> getReturnedSet() {
        return EnumSet.of(
                STATUS_5_1_HANDED_IN,
                STATUS_5_2_MATERIAL_SENT_BACK_TO_SUPPLIER,
                STATUS_5_3_CLOSED,
                STATUS_5_4_CLOSED_NO_LOAN
        );
    }

    /**
     * Only 5_3 and 5_4, a subset of getReturnedSet; 5_1 and 5_2 count as returned but not closed.
     */
    public static EnumSet<InterLibraryLoanStatus> getClosedSet() {
        return EnumSet.of(
                STATUS_5_3_CLOSED,
                STATUS_5_4_CLOSED_NO_LOAN
        );
    }

    /*
     * Returns the set of "conditions" where an reservation (hole) are deleted. 
     */
    public static EnumSet<InterLibraryLoanStatus> getReservationDeletedSet() {
        // Exactly three cancellation statuses, two from the order phase and one from delivery.
        return EnumSet.of(
                STATUS_1_7_CANCEL_REQUESTED,
                STATUS_1_8_CANCEL_MANUALLY,
                STATUS_2_3_CANCELLED
        );
    }

    /**
     * This set give you the statuses where the system will automatically request
     * an status update from the holding library it is connected to.
     *
     * @return a set of the statuses
     */
    public static EnumSet<InterLibraryLoanStatus> getAutomaticStatusRequestSet() {
        // Four order-phase statuses, all also in getBeforeArrivalSet; 1_2, 1_3, 1_7, 1_8 and every
        // delivery status are not in it.
        return EnumSet.of(
                STATUS_1_1_ORDERED,
                STATUS_1_4_RESERVED,
                STATUS_1_5_REMINDED_ABOUT_ORDER,
                STATUS_1_6_REMINDED_ABOUT_RESERVATION
        );
    }

    /*
     * This method checks if a requested ILL status allows a new material to be created from within the given status, or
     * if the status is applied to an orderless ILL.
     */
    public static boolean isValidStateForCreateOrReuseMaterial(final InterLibraryLoanStatus status) {
        // Builds the allowed set and tests membership in one step: all of getBeforeArrivalSet plus
        // 3_4, 3_5, 4_2, 5_3 and 5_4. For example STATUS_4_2_COPY_SENT_TO_PATRON gives true, while
        // STATUS_4_1_ON_LOAN and STATUS_5_1_HANDED_IN give false.
        return EnumSet.of(
                STATUS_1_1_ORDERED,
                STATUS_1_2_FIND_NEW_SUPPLIER,
                STATUS_1_3_MATERIAL_CANNOT_BE_DELIVERED,
                STATUS_1_4_RESERVED,
                STATUS_1_5_REMINDED_ABOUT_ORDER,
                STATUS_1_6_REMINDED_ABOUT_RESERVATION,
                STATUS_1_7_CANCEL_REQUESTED,
                STATUS_1_8_CANCEL_MANUALLY,
                STATUS_2_1_MATERIAL_SENT,
                STATUS_2_2_REMINDED_ABOUT_DELIVERY,
                STATUS_2_3_CANCELLED,
                STATUS_3_4_COPY_READY_FOR_PICKUP,
                STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION,
                STATUS_4_2_COPY_SENT_TO_PATRON,
                STATUS_5_3_CLOSED,
                STATUS_5_4_CLOSED_NO_LOAN
        ).contains(status);
    }

    /**
     * Statuses from delivery through loan: 2_1, 2_3, 2_4, pickup 3_1 to 3_5 and every loan status
     * 4_1 to 4_7; 2_2, 3_6 and the order and closing phases are left out.
     */
    public static EnumSet<InterLibraryLoanStatus> getILLSetForBibliographicRecordFetch() {
        return EnumSet.of(
                STATUS_2_1_MATERIAL_SENT,
                STATUS_2_3_CANCELLED,
                STATUS_2_4_MATERIAL_LOST,
                STATUS_3_1_READY_FOR_PICKUP,
                STATUS_3_2_READY_FOR_PICKUP_DESK,
                STATUS_3_3_READY_FOR_PICKUP_HALL,
                STATUS_3_4_COPY_READY_FOR_PICKUP,
                STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION,
                STATUS_4_1_ON_LOAN,
                STATUS_4_2_COPY_SENT_TO_PATRON,
                STATUS_4_3_RENEW_REQUESTED,
                STATUS_4_4_RENEW_MANUALLY,
                STATUS_4_5_RENEW_ACCEPTED,
                STATUS_4_6_RENEW_REJECTED,
                STATUS_4_7_LENDOUT_WITH_COMPENSATION
        );
    }
}
