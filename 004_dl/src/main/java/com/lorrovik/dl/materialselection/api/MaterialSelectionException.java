/*
 * Library exception for material selection failures. The second constructor takes the message
 * first and the error type last, then passes them to super in the other order.
 */
package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class MaterialSelectionException extends LibraryException {

    public MaterialSelectionException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public MaterialSelectionException(String logMessage, Exception cause, ErrorType errorType) {
        super(errorType, logMessage, cause);
    }
}
