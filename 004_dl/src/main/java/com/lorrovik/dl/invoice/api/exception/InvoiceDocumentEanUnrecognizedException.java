/*
 * Checked exception for an EAN number that is not recognized. It carries only a message and an
 * optional cause.
 */
package com.lorrovik.dl.invoice.api.exception;

public class InvoiceDocumentEanUnrecognizedException extends Exception {
    public InvoiceDocumentEanUnrecognizedException(String message) {
        super(message);
    }

    public InvoiceDocumentEanUnrecognizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
