/*
 * Signals a failed open search as a LibraryException, passing an error type and message up to the
 * superclass.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class OpenSearchException extends LibraryException {
    public OpenSearchException(String s) {
        super(ErrorType.ERROR, s);
    }

    /**
     * Unlike the message-only constructor, which reports a generic ERROR, this cause-wrapping form
     * always reports CQL_WRONG_SYNTAX.
     */
    public OpenSearchException(String s, Exception e) {
        super(ErrorType.CQL_WRONG_SYNTAX, s, e);
    }

    public OpenSearchException(ErrorType errorType, String logMessage, Throwable cause) {
        super(errorType, logMessage, cause);
    }

    public OpenSearchException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }
}
