/*
 * Signals a state machine failure, always raised with ErrorType.INVALID_PARAMETER plus the given
 * log message.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class StatemachineException extends LibraryException {
    public StatemachineException(String logMessage) {
        super(ErrorType.INVALID_PARAMETER, logMessage);
    }
}
