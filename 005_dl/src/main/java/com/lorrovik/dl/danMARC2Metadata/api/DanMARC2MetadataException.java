/*
 * Exception for failures in the DanMARC2 metadata API, passing an ErrorType and log message to
 * LibraryException.
 */
package com.lorrovik.dl.danMARC2Metadata.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class DanMARC2MetadataException extends LibraryException {
    public DanMARC2MetadataException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    /**
     * This overload also keeps the underlying cause.
     */
    public DanMARC2MetadataException(ErrorType errorType, String logMessage, Throwable throwable) {
        super(errorType, logMessage, throwable);
    }
}
