/*
 * Defines an unchecked exception carrying an ErrorType, marked as an EJB application exception so
 * that it and its subclasses roll back the container transaction when thrown. A static helper
 * searches a cause chain for the first throwable of a requested class.
 */
package com.lorrovik.dl.exceptions;

import jakarta.ejb.ApplicationException;

@ApplicationException(inherited = true, rollback = true)
public class LibraryException extends RuntimeException {

    private final ErrorType errorType;


    public static <T extends Throwable> T unwrap(Class<T> cls, Throwable e){
        // Walks from e through its causes and stops at null or at a throwable that is its own
        // cause, returning null when nothing matches.
        while (e!=null && e.getCause()!=e) {
            if (cls.isInstance(e)) {
                return (T)e;
            }
            e = e.getCause();
        }
        return null;
    }


    public LibraryException(ErrorType errorType, String logMessage){
        super(logMessage);
        this.errorType = errorType;
    }

    public LibraryException(ErrorType errorType, String logMessage, Throwable cause){
        super(logMessage, cause);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getRestMapperClassName() {
        return getClass().getName();
    }
}
