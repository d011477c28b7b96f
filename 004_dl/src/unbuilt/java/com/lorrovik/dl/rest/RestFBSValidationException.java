package com.lorrovik.dl.rest;

import java.util.List;

import javax.validation.ValidationException;

/*
 * Validation exception carrying the details of each validation error.
 * Its message is the first detail, followed by "..." when there are more.
 */
public class RestFBSValidationException extends ValidationException {

  private static final long serialVersionUID = 3960374354533691241L;

  private final List<RestValidatorDetails> details;

  /**
   * Builds the exception message from the validation details.
   * 
   * @param details the validation errors
   * @return <code>null</code> if there is none, else the first detail, followed
   *         by "..." if there are more
   */
  private static String toMessage(List<RestValidatorDetails> details) {
    // For three details, the message is the first detail's text followed by "...". An empty list
    // gives a null message, and a null list throws NullPointerException here.
    switch (details.size()) {
    case 0:
      return null;
    case 1:
      return details.get(0).toString();
    default:
      return details.get(0).toString() + "...";
    }
  }

  public RestFBSValidationException(List<RestValidatorDetails> details) {
    super(toMessage(details));
    // The list is kept as given, so later changes by the caller show through getDetails.
    this.details = details;
  }

  public List<RestValidatorDetails> getDetails() {
    return details;
  }

}
