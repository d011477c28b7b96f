/*
 * Library exception for cataloging failures, carrying an ErrorType, a log message and optionally a
 * cause.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class CatalogingException extends LibraryException {

  public CatalogingException(ErrorType errorType, String logMessage) {
    super(errorType, logMessage);
  }

  public CatalogingException(ErrorType errorType, String logMessage, Throwable cause) {
    super(errorType, logMessage, cause);
  }
}
