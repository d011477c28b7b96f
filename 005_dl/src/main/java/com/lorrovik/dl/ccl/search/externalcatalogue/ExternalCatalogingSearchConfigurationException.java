/*
 * Reports a faulty external catalogue search configuration as a LibraryException; the caller
 * chooses the error type and may attach the underlying cause.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Configuration of the search is somehow wrong...
 */
public class ExternalCatalogingSearchConfigurationException extends LibraryException {
    public ExternalCatalogingSearchConfigurationException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    public ExternalCatalogingSearchConfigurationException(ErrorType errorType, String logMessage, Exception cause) {
        super(errorType, logMessage, cause);
    }
}
