/*
 * Exception raised for diagnostics failures when cataloguing from external sources, carrying only
 * a message.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class ExternalCatalogingDiagnosticsException extends LibraryException {

    /**
     * Always uses error type ERROR, so callers supply only the message.
     */
    public ExternalCatalogingDiagnosticsException(String message) {
        super(ErrorType.ERROR, message);
    }

}
