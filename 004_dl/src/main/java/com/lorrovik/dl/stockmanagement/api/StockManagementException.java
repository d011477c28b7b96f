/*
 * Library exception for stock management that carries an ErrorType with its message and an
 * optional cause; both constructors forward these in error-type-first order.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class StockManagementException extends LibraryException {

    public StockManagementException(String message, final ErrorType errorType) {
        super(errorType, message);
    }

    public StockManagementException(final String message, final Exception e, final ErrorType errorType) {
        super(errorType, message, e);
    }
}
