package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Signals that the external source rejected a search.
 */
public class ExternalCatalogingDiagnosticsException extends LibraryException {
    /**
     * Always raised with EXTERNAL_SOURCE_REJECTED_SEARCH; callers cannot choose another error
     * type.
     */
    public ExternalCatalogingDiagnosticsException(String s) {
        super(ErrorType.EXTERNAL_SOURCE_REJECTED_SEARCH, s);
    }
}
