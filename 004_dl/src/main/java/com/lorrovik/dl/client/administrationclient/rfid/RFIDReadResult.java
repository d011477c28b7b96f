/*
 * Immutable pair of a material number and a scan status; a status change means building a new
 * instance, as ExtendedRFIDReadResult does.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public final class RFIDReadResult {

    private final String materialNumber;
    private final RFIDScanStatus status;

    public RFIDReadResult(String materialNumber, RFIDScanStatus status) {
        this.materialNumber = materialNumber;
        this.status = status;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public RFIDScanStatus getStatus() {
        return status;
    }
}
