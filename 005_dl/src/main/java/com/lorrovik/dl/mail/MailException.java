/*
 * Exception for mail failures that passes an error type and log message, optionally with a cause,
 * unchanged to LibraryException.
 */
package com.lorrovik.dl.mail;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class MailException extends LibraryException {


    public MailException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public MailException(ErrorType errorType, String logMessage, Throwable t) {
        super(errorType, logMessage, t);
    }
}
