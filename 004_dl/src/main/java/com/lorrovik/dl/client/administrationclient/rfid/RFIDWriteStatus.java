/*
 * Outcome values for an attempt to program an RFID tag.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public enum RFIDWriteStatus {
    OK,
    UNEXPECTED_TAG_COUNT,
    FAIL
}
