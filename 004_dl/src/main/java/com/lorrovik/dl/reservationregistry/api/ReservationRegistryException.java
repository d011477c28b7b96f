/*
 * Reservation-registry failure that carries an ErrorType. One constructor takes only a log
 * message, while the other also wraps a cause.
 */
package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Exception for Reservation registry
 */
public class ReservationRegistryException extends LibraryException {
    public ReservationRegistryException(final ErrorType errorType, final String logMessage) {
        super(errorType, logMessage);
    }

    /**
     * The message comes first here but second in the superclass call, so the argument order must
     * not be copied blindly.
     */
    public ReservationRegistryException(final String message, final Exception cause, final ErrorType errorType) {
        super(errorType, message, cause);
    }
}
