/*
 * Checks that the processed materials list of the response survives being set to itself and being
 * set twice to an immutable empty list.
 */
package com.lorrovik.dl.materialacquisition.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReceiveMaterialsResponseTest {

    @Test
    void keepsTheProcessedMaterialsGivenBackAndTakesAFixedListTwice() {
        ReceiveMaterialsResponse response = new ReceiveMaterialsResponse();
        response.getProcessedMaterials().add(new ReceiveResponseMaterialInfo());
        // Setting the list the getter returned must keep its item; a setter that cleared its own
        // list before copying would lose it.
        response.setProcessedMaterials(response.getProcessedMaterials());
        assertEquals(1, response.getProcessedMaterials().size());

        response.setProcessedMaterials(List.of());
        // A second call after List.of() must not fail, so the setter cannot be changing the
        // immutable list it was given.
        response.setProcessedMaterials(List.of());
        assertEquals(List.of(), response.getProcessedMaterials());
    }
}
