/*
 * Immutable holder of the material number, set size and scan action that WriteToRFIDTagTask passes
 * on to the scanner's write.
 */
package com.lorrovik.dl.client.administrationclient.rfid.ui;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;

import java.io.Serializable;

/**
 * Wrapper for the arguments for {@link WriteToRFIDTagTask}
 */
public final class WriteToRFIDTagArgs implements Serializable {

    private final String materialNumber;
    private final int numberOfItemsInSet;
    private final RFIDScanAction action;

    public WriteToRFIDTagArgs(String materialNumber, int numberOfItemsInSet, RFIDScanAction action) {
        this.materialNumber = materialNumber;
        this.numberOfItemsInSet = numberOfItemsInSet;
        this.action = action;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public int getNumberOfItemsInSet() {
        return numberOfItemsInSet;
    }

    public RFIDScanAction getAction() {
        return action;
    }

    /**
     * Equality uses only the material number and the set size, so two arguments that differ only
     * in action are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WriteToRFIDTagArgs that = (WriteToRFIDTagArgs) o;

        return numberOfItemsInSet == that.numberOfItemsInSet && materialNumber.equals(that.materialNumber);
    }

    /**
     * Hashes the same two fields as equals, combining them with the factor 31: a material number
     * hash h and a set size of 2 give 31*h + 2.
     */
    @Override
    public int hashCode() {
        int result = materialNumber.hashCode();
        result = 31 * result + numberOfItemsInSet;
        return result;
    }

    /**
     * The action is left out of the text, as it is out of equality.
     */
    @Override
    public String toString() {
        return "WriteToRFIDTagArgs{" +
                "materialNumber='" + materialNumber + '\'' +
                ", numberOfItemsInSet=" + numberOfItemsInSet +
                '}';
    }
}
