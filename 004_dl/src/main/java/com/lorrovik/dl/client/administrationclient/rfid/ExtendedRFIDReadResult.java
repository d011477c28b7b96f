/*
 * Pairs a read result with its sequence number and the expected item count, which MaterialSet and
 * MaterialSetList read to group items into a set.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public class ExtendedRFIDReadResult {
    private RFIDReadResult rfidReadResult;
    private Integer seqNum;
    private Integer numberOfItems;

    public ExtendedRFIDReadResult(RFIDReadResult rfidReadResult, Integer seqNum, Integer numberOfItems) {
        this.rfidReadResult = rfidReadResult;
        this.seqNum = seqNum;
        this.numberOfItems = numberOfItems;
    }

    /**
     * RFIDReadResult is immutable, so the status is changed by replacing the wrapped result; the
     * material number carries over, and the wrapped result must not be null.
     */
    public void setComplete() {
        this.rfidReadResult = new RFIDReadResult(rfidReadResult.getMaterialNumber(), RFIDScanStatus.OK);
    }

    public void setInComplete() {
        this.rfidReadResult = new RFIDReadResult(rfidReadResult.getMaterialNumber(), RFIDScanStatus.SET_NOT_COMPLETE);
    }

    public RFIDReadResult getRfidReadResult() {
        return rfidReadResult;
    }

    public Integer getSeqNum() {
        return seqNum;
    }

    public Integer getNumberOfItems() {
        return numberOfItems;
    }
}
