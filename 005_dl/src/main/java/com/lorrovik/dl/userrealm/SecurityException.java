/*
 * Passes an ErrorType and log message, with an optional cause, on to LibraryException; inside this
 * package the simple name refers to this class rather than java.lang.SecurityException.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class SecurityException extends LibraryException {

    public SecurityException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public SecurityException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
