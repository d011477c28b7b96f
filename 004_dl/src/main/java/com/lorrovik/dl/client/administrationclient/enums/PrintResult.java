package com.lorrovik.dl.client.administrationclient.enums;

/**
 * Result of a print dialog.
 * 
 */
public enum PrintResult {
    /**
     * Outcome values reported once a print dialog closes; the dialog-level result is separate from
     * any template transformation failure.
     */
    SUCCESS, CANCELLED, NO_PRINTER_FOUND, PRINTER_ERROR;
}
