/*
 * Serializable record of the receive dialog's choices: how material numbers are input, and whether
 * to print labels, fulfil reservations and write to RFID. Values are set only in the constructor,
 * and no setters are declared.
 */
package com.lorrovik.dl.materialacquisition.domain;

import java.io.Serializable;

public class ReceiveDialogSetting implements Serializable
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private boolean printLabels;
    private boolean fulfillReservations;
    private boolean writeToRFID;
    /**
     * This field is not checked and can be null.
     */
    private ReceiveMaterialNumberInput receiveMaterialNumberInput;

    public ReceiveDialogSetting(ReceiveMaterialNumberInput receiveMaterialNumberInput, boolean printLabels,
                                boolean fulfillReservations, boolean writeToRFID)
    {
        this.receiveMaterialNumberInput = receiveMaterialNumberInput;
        this.printLabels = printLabels;
        this.fulfillReservations = fulfillReservations;
        this.writeToRFID = writeToRFID;
    }

    public ReceiveMaterialNumberInput getReceiveMaterialNumberInput() {
        return receiveMaterialNumberInput;
    }

    public boolean isPrintLabels() {
        return printLabels;
    }

    public boolean isFulfillReservations() {
        return fulfillReservations;
    }

    public boolean isWriteToRFID() {
        return writeToRFID;
    }
}
