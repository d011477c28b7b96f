/*
 * Reservation-specific LibraryException that carries an ErrorType. The second constructor takes
 * the message and cause first and passes them on with the error type moved to the front.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class ReservationException extends LibraryException {

    public ReservationException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public ReservationException(String exceptionMessage, Exception e, ErrorType errorType) {
        super(errorType, exceptionMessage, e);
    }
}
