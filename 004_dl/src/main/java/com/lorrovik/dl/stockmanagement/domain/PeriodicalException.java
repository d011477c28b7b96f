/*
 * LibraryException subtype for periodical errors; both constructors only pass the error type,
 * message and optional cause on to the superclass.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class PeriodicalException extends LibraryException {
    public PeriodicalException(ErrorType et, String message) {
        super(et, message);
    }

    public PeriodicalException(ErrorType et, String message, Exception e) {
        super(et, message, e);
    }
}
