/*
 * Defines a runtime exception that carries an ErrorType. The annotation has the EJB container roll
 * back the transaction, and subclasses inherit that setting; unwrap searches a cause chain for a
 * given exception type.
 */
package com.lorrovik.dl.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(inherited = true, rollback = true)
public class LibraryException extends RuntimeException {

  private final ErrorType errorType;

  public static <T extends Throwable> T unwrap(Class<T> cls, Throwable e) {
    // Starts at e itself and returns the first throwable that is a cls instance, or null if there
    // is none; the loop also stops at an exception that is its own cause.
    for (; e != null && e.getCause() != e; e = e.getCause()) {
      if (cls.isInstance(e)) {
        return cls.cast(e);
      }
    }
    return null;
  }

  public LibraryException(ErrorType errorType, String logMessage) {
    super(logMessage);
    this.errorType = errorType;
  }

  public LibraryException(ErrorType errorType, String logMessage, Throwable cause) {
    super(logMessage, cause);
    this.errorType = errorType;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  public String getRestMapperClassName() {
    // Uses the runtime class, so each subclass reports its own name.
    return getClass().getName();
  }
}
