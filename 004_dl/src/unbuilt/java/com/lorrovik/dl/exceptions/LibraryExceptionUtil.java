/*
 * Static helpers that inspect exceptions; the private constructor blocks instantiation.
 */
package com.lorrovik.dl.exceptions;

import javax.persistence.PersistenceException;

public final class LibraryExceptionUtil {
  
  private LibraryExceptionUtil() {
  }
  
  public static boolean findConstraintViolationException(PersistenceException ex,
      String uniqueConstraintName) {
    // Skips ex itself and scans its causes; any cause message containing the name as a substring
    // counts as a match.
    for (Throwable thr = ex.getCause(); thr != null; thr = thr.getCause()) {
      if ((thr.getMessage() != null) && (thr.getMessage().indexOf(uniqueConstraintName) > -1)) {
        return true;
      }
    }
    return false;
  }
  
  public static boolean isLibraryExceptionWithErrorType(Throwable throwable,
      ErrorType errorType) {
    // A null throwable gives false; error types are compared by reference.
    return (throwable instanceof LibraryException) && ((LibraryException) throwable)
        .getErrorType() == errorType;
  }
}
