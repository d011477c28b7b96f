/*
 * Carries an ErrorType and a log message up to LibraryException, adding no state of its own.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class LoanerRegistryException extends LibraryException {

    public LoanerRegistryException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }
}
