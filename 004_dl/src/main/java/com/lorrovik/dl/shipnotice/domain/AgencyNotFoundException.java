/*
 * One of the exceptions ProcessShipNoticeService.processShipNotice declares. It keeps no state of
 * its own and hands the error type, log message and optional cause to LibraryException.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class AgencyNotFoundException extends LibraryException {
    public AgencyNotFoundException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }
    public AgencyNotFoundException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }
}
