/*
 * LibraryException subtype with no fields or logic of its own. Its two constructors pass the error
 * type, the log message and, optionally, the cause straight to the superclass.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class ShipNoticeAlreadyExistsException extends LibraryException {
        public ShipNoticeAlreadyExistsException(ErrorType errorType, String logMessage) {
            super(errorType, logMessage);
        }
        public ShipNoticeAlreadyExistsException(ErrorType errorType, String logMessage, Throwable cause) {
            super(errorType, logMessage, cause);
        }


}
