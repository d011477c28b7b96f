/*
 * Scan actions; the exception factory gives ACTIVATE and DEACTIVATE their own error types.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public enum RFIDScanAction {
    NOTHING,
    ACTIVATE,
    DEACTIVATE,
    RETRY;
}
