/*
 * Economy-specific LibraryException; both constructors pass the error type, log message and
 * optional cause unchanged to the parent.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class EconomyException extends LibraryException {

    public EconomyException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public EconomyException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
