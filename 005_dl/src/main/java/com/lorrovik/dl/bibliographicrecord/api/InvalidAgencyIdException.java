/*
 * LibraryException subtype for an invalid agency id; it adds no state and passes the error type,
 * message and cause to its parent.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class InvalidAgencyIdException extends LibraryException {
    public InvalidAgencyIdException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
