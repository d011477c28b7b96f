/*
 * Balance-specific library exception; both constructors pass the error type, log message and
 * optional cause straight to LibraryException.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class BalanceException extends LibraryException {

    public BalanceException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public BalanceException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }

}
