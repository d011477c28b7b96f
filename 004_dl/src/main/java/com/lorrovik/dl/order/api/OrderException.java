package com.lorrovik.dl.order.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Defines an exception class that signals something unexpected has occurred in the activity of a {@link OrderResource}.
 */
public class OrderException extends LibraryException {

    /**
     * Public constructor.
     *
     * @param errorType
     * @param message
     */
    public OrderException(ErrorType errorType, String message) {
        // The error type passes through unchanged so callers can branch on it.
        super(errorType, message);
    }

    /**
     * Public constructor.
     *
     * @param errorType
     * @param message
     * @param e
     */
    public OrderException(ErrorType errorType, String message, Exception e) {
        // Keeps the cause attached so its stack trace is not lost.
        super(errorType, message, e);
    }
}
