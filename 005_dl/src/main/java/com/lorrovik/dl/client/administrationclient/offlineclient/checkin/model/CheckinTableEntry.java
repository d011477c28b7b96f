/*
 * Table row for the check-in screen that pairs a display position with the offline operation it
 * records. The material number is read through that operation.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkin.model;

import com.lorrovik.dl.offline.domain.OfflineOperation;

public final class CheckinTableEntry {

    /**
     * A 1-based position, which the presenter assigns as the list size plus one. It is mutable so
     * rows can be renumbered.
     */
    private int entryNumber;
    private final OfflineOperation offlineOperation;

    public CheckinTableEntry(int entryNumber, OfflineOperation offlineOperation) {
        this.entryNumber = entryNumber;
        this.offlineOperation = offlineOperation;
    }

    public int getEntryNumber() {
        return entryNumber;
    }

    public String getMaterialNumber() {
        return offlineOperation.getMaterialNumber();
    }

    public OfflineOperation getOfflineOperation() {
        return offlineOperation;
    }

    public void setEntryNumber(int entryNumber) {
        this.entryNumber = entryNumber;
    }
}
