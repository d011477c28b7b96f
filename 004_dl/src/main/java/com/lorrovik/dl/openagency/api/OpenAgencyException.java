/*
 * Exception for the open agency API that hands an error type, a log message and an optional cause
 * on to LibraryException.
 */
package com.lorrovik.dl.openagency.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class OpenAgencyException extends LibraryException {
  /**
   * Uses ErrorType.ERROR when only a message is given.
   */
  public OpenAgencyException(String logMessage) {
    super(ErrorType.ERROR, logMessage);
  }

  public OpenAgencyException(ErrorType errorType, String logMessage) {
    super(errorType, logMessage);
  }

  public OpenAgencyException(ErrorType errorType, String logMessage, Throwable cause) {
    super(errorType, logMessage, cause);
  }
}
