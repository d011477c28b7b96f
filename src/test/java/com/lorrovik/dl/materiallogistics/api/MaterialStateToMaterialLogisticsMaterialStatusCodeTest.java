/*
 * Checks the mapping from a stock material state to a material logistics status code, both for one
 * state and for a move from an old state to a new one.
 */
package com.lorrovik.dl.materiallogistics.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import org.junit.jupiter.api.Test;

class MaterialStateToMaterialLogisticsMaterialStatusCodeTest {

    @Test
    void mapsEveryStateToAStatusCode() {
        assertEquals("NotCheckedOut", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.AVAILABLE));
        assertEquals("CheckedOut", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.LENDOUT));
        assertEquals("NotReceived", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.ORDERED));
        assertEquals("Discarded", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.LOST));
        // Every enum value must have a mapping, so adding a state without one makes this loop
        // fail. The UnsupportedOperationException is rethrown as an assertion naming the state.
        for (MaterialState state : MaterialState.values()) {
            try {
                MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(state);
            } catch (UnsupportedOperationException e) {
                throw new AssertionError("no status code for " + state, e);
            }
        }
    }

    @Test
    void materialLeavingAnOrderingStateIsStillNotReceived() {
        // The first argument is the state being left: leaving ordered keeps NotReceived even
        // though available alone gives NotCheckedOut.
        assertEquals("NotReceived", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.ORDERED, MaterialState.AVAILABLE));
        assertEquals("NotCheckedOut", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.LENDOUT, MaterialState.AVAILABLE));
        assertEquals("NotCheckedOut", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(null, MaterialState.IN_TRANSIT));
        // Moving from ordered to lent out gives CheckedOut, so the not-received rule gives way
        // when the new state is a loan.
        assertEquals("CheckedOut", MaterialStateToMaterialLogisticsMaterialStatusCode.determineMaterialStatusCode(MaterialState.ORDERED, MaterialState.LENDOUT));
    }
}
