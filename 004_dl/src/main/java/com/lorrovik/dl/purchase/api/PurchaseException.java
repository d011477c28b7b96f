/*
 * Exception for the purchase module that carries an ErrorType. Both constructors pass their
 * arguments on to LibraryException with the ErrorType first.
 */
package com.lorrovik.dl.purchase.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * An exception pertaining to the purchase module
 */
public class PurchaseException extends LibraryException {

    public PurchaseException(final ErrorType errorType, final String logMessage) {
        super(errorType, logMessage);
    }

    public PurchaseException(final String message, final Exception e, final ErrorType errorType) {
        super(errorType, message, e);
    }
}
