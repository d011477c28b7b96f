/*
 * Puts invoice reminder failures into the shared LibraryException type. The one-argument
 * constructor sets the severity to ErrorType.ERROR, while the other constructors let callers pick
 * the severity and attach a cause.
 */
package com.lorrovik.dl.invoice.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class InvoiceReminderException extends LibraryException {
    public InvoiceReminderException(String logMessage) {
        super(ErrorType.ERROR, logMessage);
    }

    public InvoiceReminderException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public InvoiceReminderException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
