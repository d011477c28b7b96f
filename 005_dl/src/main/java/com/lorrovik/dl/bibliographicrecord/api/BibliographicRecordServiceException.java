/*
 * Library exception for bibliographic record service failures, carrying an ErrorType and a
 * message.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class BibliographicRecordServiceException extends LibraryException {

    public BibliographicRecordServiceException(ErrorType errorType, String message) {
        super(errorType, message);
    }

    /**
     * Passes the underlying exception on to LibraryException as the cause.
     */
    public BibliographicRecordServiceException(ErrorType errorType, String message, Exception e) {
        super(errorType, message, e);
    }
}
