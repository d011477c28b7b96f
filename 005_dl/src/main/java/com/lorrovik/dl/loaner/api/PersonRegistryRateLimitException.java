/*
 * An exception of type SERVICE_UNAVAILABLE that carries a Duration retryDelay alongside the log
 * message and cause.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.time.Duration;

public class PersonRegistryRateLimitException extends LibraryException {

    private final Duration retryDelay;

    public PersonRegistryRateLimitException(String logMessage, Duration retryDelay, Throwable cause) {
        super(ErrorType.SERVICE_UNAVAILABLE, logMessage, cause);
        this.retryDelay = retryDelay;
    }

    public Duration getRetryDelay() {
        return retryDelay;
    }

    /**
     * Returns the base LibraryException class name rather than this subclass's name.
     */
    @Override
    public String getRestMapperClassName() {
        return LibraryException.class.getName();
    }
}
