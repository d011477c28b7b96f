/*
 * Checked exception that also stores the document type that was rejected, fixed at construction.
 * Handlers can report which type was refused through getDocumentType, next to the message and
 * optional cause.
 */
package com.lorrovik.dl.invoice.api.exception;

public class InvoiceDocumentNotSupportedException extends Exception {
    private final String documentType;

    public InvoiceDocumentNotSupportedException(String documentType, String message) {
        super(message);
        this.documentType = documentType;
    }

    public InvoiceDocumentNotSupportedException(String documentType, String message, Throwable cause) {
        super(message, cause);
        this.documentType = documentType;
    }

    public String getDocumentType() {
        return documentType;
    }
}
