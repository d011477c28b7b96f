/*
 * Immutable set of options for one receive action: the number input mode, flags for labels,
 * reservations, RFID writing and automatic placement, and an RFID tag count. All values are fixed
 * in the constructor and read through the should and get methods.
 */
package com.lorrovik.dl.materialacquisition.domain;

public class ReceiveMaterialActionInfo
{
    private final ReceiveMaterialNumberInput receiveMaterialNumberInput;
    private final boolean printlabels;
    private final boolean handleReservations;
    private final boolean writeToRFID;
    /**
     * The count is not checked, so zero or a negative value is stored as given.
     */
    private final int numberOfRFIDTags;
    private final boolean doAutomaticPlacement;

    /**
     * The Boolean parameters are unboxed into primitive fields, so passing null for any of them
     * throws NullPointerException.
     */
    public ReceiveMaterialActionInfo(ReceiveMaterialNumberInput receiveMaterialNumberInput, Boolean printlabels, Boolean handleReservations, Boolean writeToRFID, int numberOfRFIDTags, Boolean doAutomaticPlacement)
    {
        this.receiveMaterialNumberInput = receiveMaterialNumberInput;
        this.printlabels = printlabels;
        this.handleReservations = handleReservations;
        this.writeToRFID = writeToRFID;
        this.numberOfRFIDTags = numberOfRFIDTags;
        this.doAutomaticPlacement = doAutomaticPlacement;
    }

    public ReceiveMaterialNumberInput getReceiveMaterialNumberInput() {
        return receiveMaterialNumberInput;
    }

    public boolean shouldPrintlabels() {
        return printlabels;
    }

    public boolean shouldHandleReservations() {
        return handleReservations;
    }

    public boolean shouldWriteToRFID() {
        return writeToRFID;
    }

    public int getNumberOfRFIDTags() {
        return numberOfRFIDTags;
    }

    public boolean shouldDoAutomaticPlacement() { return doAutomaticPlacement; }
}
