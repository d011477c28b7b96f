/*
 * Statuses of a read result; the wrapper sets OK or SET_NOT_COMPLETE.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public enum RFIDScanStatus {
    OK,
    SET_NOT_COMPLETE,
    OK_BUT_CHECK,
    OTHER_LIBRARY,
    IGNORE;
}
