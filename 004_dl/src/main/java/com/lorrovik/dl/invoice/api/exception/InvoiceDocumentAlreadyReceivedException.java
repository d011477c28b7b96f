/*
 * Checked exception, since it extends Exception directly, so callers must catch or declare
 * duplicate-document failures.
 */
package com.lorrovik.dl.invoice.api.exception;

public class InvoiceDocumentAlreadyReceivedException extends Exception {
    public InvoiceDocumentAlreadyReceivedException(String message) {
        super(message);
    }

    public InvoiceDocumentAlreadyReceivedException(String message, Throwable cause) {
        super(message, cause);
    }
}
