/*
 * Material loan exception carrying an ErrorType; each constructor hands message and type, and
 * optionally a cause, to LibraryException.
 */
package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class MaterialLoanException extends LibraryException {
  public MaterialLoanException(String message, ErrorType errorType) {
    super(errorType, message);
  }

  public MaterialLoanException(String message, Exception cause, ErrorType errorType) {
    super(errorType, message, cause);
  }
}
