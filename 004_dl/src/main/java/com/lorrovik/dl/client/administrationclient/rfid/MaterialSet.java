/*
 * Holds the material number and sequence number copied from one read result, as an entry of
 * MaterialSetList.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public class MaterialSet {
    private String materialNumber;
    private int seqNumber;

    public MaterialSet(ExtendedRFIDReadResult extendedRFIDReadResult) {
        materialNumber = extendedRFIDReadResult.getRfidReadResult().getMaterialNumber();
        // Unboxes the Integer, so a null sequence number throws NullPointerException.
        seqNumber = extendedRFIDReadResult.getSeqNum();
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public int getSeqNumber() {
        return seqNumber;
    }
}
