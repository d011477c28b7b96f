/*
 * The other exception processShipNotice declares. Like AgencyNotFoundException, it only forwards
 * the error type, the log message and, in its second constructor, a cause to LibraryException.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class InvalidShipNoticeException extends LibraryException {
    public InvalidShipNoticeException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public InvalidShipNoticeException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
