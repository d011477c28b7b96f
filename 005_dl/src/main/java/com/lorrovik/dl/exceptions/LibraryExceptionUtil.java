/*
 * Static helpers for classifying failures: one scans a persistence exception's cause chain for a
 * message naming a constraint, the other checks whether a throwable is a LibraryException with a
 * given error type.
 */
package com.lorrovik.dl.exceptions;

import jakarta.persistence.PersistenceException;

public final class LibraryExceptionUtil {


    private LibraryExceptionUtil() {
    }

    public static boolean findConstraintViolationException(final PersistenceException ex, final String uniqueConstraintName) {

        for (Throwable cause = ex; cause != null; cause = cause.getCause()) {
            // This is a plain substring test, so a name that occurs inside a longer constraint
            // name also matches. Causes with a null message are skipped.
            if (   cause.getMessage()!=null
                && cause.getMessage()
                        .indexOf(uniqueConstraintName) > -1){

                return true;
            }
        }
        return false;
    }

    public static boolean isLibraryExceptionWithErrorType(Throwable throwable, ErrorType errorType) {
        return throwable instanceof LibraryException && ((LibraryException)throwable).getErrorType() == errorType;
    }

}
