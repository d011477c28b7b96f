/*
 * A LibraryException subtype that adds no state: both constructors forward an error type, a log
 * message and optionally a cause to the superclass.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class OrganisationException extends LibraryException {

  public OrganisationException(ErrorType errorType, String logMessage) {
    super(errorType, logMessage);
  }

  public OrganisationException(ErrorType errorType, String logMessage, Throwable cause) {
    super(errorType, logMessage, cause);
  }
}
