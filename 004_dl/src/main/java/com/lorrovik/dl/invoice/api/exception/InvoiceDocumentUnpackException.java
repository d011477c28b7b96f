/*
 * Checked exception with only a message and an optional cause, and no extra state.
 */
package com.lorrovik.dl.invoice.api.exception;

public class InvoiceDocumentUnpackException extends Exception {
    public InvoiceDocumentUnpackException(String message) {
        super(message);
    }

    public InvoiceDocumentUnpackException(String message, Throwable cause) {
        super(message, cause);
    }
}
