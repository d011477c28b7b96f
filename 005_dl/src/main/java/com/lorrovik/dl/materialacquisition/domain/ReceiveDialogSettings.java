/*
 * Extends the receive dialog setting with an automatic placement flag, which is fixed at
 * construction.
 */
package com.lorrovik.dl.materialacquisition.domain;

public class ReceiveDialogSettings extends ReceiveDialogSetting
{

    public boolean isAutomaticPlacement() {
        return automaticPlacement;
    }

    private final boolean automaticPlacement;

    public ReceiveDialogSettings(ReceiveMaterialNumberInput receiveMaterialNumberInput, boolean printLabels, boolean fulfillReservations, boolean writeToRFID, boolean automaticPlacment)
    {
        // The first four arguments are passed to the superclass in the same order. Only the last
        // argument is kept here.
        super(receiveMaterialNumberInput, printLabels, fulfillReservations, writeToRFID);
        automaticPlacement = automaticPlacment;
    }
}
