/*
 * Maps stock material states to the status code strings sent in material logistics notifications.
 * The one-state overload switches on the new state. The two-state overload calls it, then turns a
 * "NotCheckedOut" result into "NotReceived" when the previous state was one of the ordering
 * states.
 */
package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import java.util.EnumSet;

public class MaterialStateToMaterialLogisticsMaterialStatusCode {

    static final EnumSet<MaterialState> materialOrderingStates = EnumSet.of(
            MaterialState.ORDERED,
            MaterialState.SENT_FROM_SUPPLIER,
            MaterialState.NOT_DELIVERED);

    private MaterialStateToMaterialLogisticsMaterialStatusCode() {
    }

    public static String determineMaterialStatusCode(MaterialState oldState, MaterialState newState) {
        String materialeStatus = determineMaterialStatusCode(newState);

        // Example: ORDERED to AVAILABLE gives "NotReceived", while LENDOUT to AVAILABLE stays
        // "NotCheckedOut"; a null oldState is not in the set, so the code is left unchanged.
        if (materialeStatus.equals("NotCheckedOut") && MaterialStateToMaterialLogisticsMaterialStatusCode.materialOrderingStates.contains(oldState)) {
            return "NotReceived";
        }

        return materialeStatus;
    }

    public static String determineMaterialStatusCode(MaterialState state) {
        switch (state) {
            case AVAILABLE:
            case READY_FOR_PICKUP:
            case IN_TRANSIT:
                return "NotCheckedOut";
            case LENDOUT:
                return "CheckedOut";
            case SENT_FROM_SUPPLIER:
            case ORDERED:
            case NOT_DELIVERED:
                return "NotReceived";
            case DISCARDED:
            case LOST:
            case CLOSED_ILL:
            case LENDOUT_WITH_COMPENSATION:
                return "Discarded";
            // Any state not listed above throws rather than mapping to a code; a null state fails
            // earlier, with NullPointerException from the switch.
            default:
                throw new UnsupportedOperationException("You naughty developer!");
        }
    }
}
