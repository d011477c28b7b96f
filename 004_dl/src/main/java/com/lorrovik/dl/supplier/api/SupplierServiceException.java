/*
 * Supplier-service error carrying an ErrorType and a message, with an optional wrapped cause.
 * Every argument is handed straight to LibraryException.
 */
package com.lorrovik.dl.supplier.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class SupplierServiceException extends LibraryException {

    public SupplierServiceException(ErrorType errorType, String message) {
        super(errorType, message);
    }

    public SupplierServiceException(ErrorType errorType, String message, Exception exception) {
        super(errorType, message, exception);
    }
}
