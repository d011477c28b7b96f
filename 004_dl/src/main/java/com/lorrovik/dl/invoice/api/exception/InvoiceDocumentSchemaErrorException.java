/*
 * Checked exception for schema validation failures. It keeps the schema path given at
 * construction, which cannot change afterwards, and returns it from getSchemaPath next to the
 * message and optional cause.
 */
package com.lorrovik.dl.invoice.api.exception;

public class InvoiceDocumentSchemaErrorException extends Exception {
    private final String schemaPath;

    public InvoiceDocumentSchemaErrorException(String schemaPath, String message) {
        super(message);
        this.schemaPath = schemaPath;
    }

    public InvoiceDocumentSchemaErrorException(String schemaPath, String message, Throwable cause) {
        super(message, cause);
        this.schemaPath = schemaPath;
    }

    public String getSchemaPath() {
        return schemaPath;
    }
}
