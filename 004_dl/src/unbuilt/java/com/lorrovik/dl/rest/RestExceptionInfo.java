package com.lorrovik.dl.rest;

import com.lorrovik.dl.exceptions.ErrorType;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Remote REST API exception description.
 * <p>
 * In case of a request failure, REST API returns a JSON structure that
 * describes that failure. This class is the DTO or model of that JSON data.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@JsonAutoDetect (isGetterVisibility= Visibility.NONE, getterVisibility = Visibility.NONE, creatorVisibility=Visibility.NONE, fieldVisibility=Visibility.ANY, setterVisibility=Visibility.NONE)
public class RestExceptionInfo extends RestException {

  static Logger LOG = LoggerFactory.getLogger(RestExceptionInfo.class);

  
  /**
   * Name of the class thrown back by the remote exception. We use the class
   * name, not the whole object state, to keep the structure as simple as
   * possible.
   */
  protected String className = "";
  /**
   * Additional information about the error; its content depends on the type
   * of exception. Never <code>null</code> once constructed with arguments.
   */
  protected String info = "";
  /**
   * Kind of error; defaults to {@link ErrorType#ERROR} when none is given.
   */
  protected ErrorType errorType;

  /**
   * Empty constructor to avoid Jackson2 exceptions.
   */
  public RestExceptionInfo() {
  }

  /**
   * Create the REST remote exception info. Any <code>null</code> string is
   * converted to an empty string.
   * 
   * @param className         the name of the class thrown back from the server (may be null)
   * @param info              full information about the error - this is dependent on the
   *                          type of exception (may be null)
   * @param errorType         the kind of error (null means {@link ErrorType#ERROR})
   * @param correlationId     the correlation ID to retrieve the trace (may be
   *                          null)
   * @param validationErrors  if the server reported bean validation errors (may be null)
   * 
   * @return a fully initialized exception info
   */
  public static RestExceptionInfo create(String className,
      String info,
      ErrorType errorType,
      String correlationId,
      List<RestValidatorDetails> validationErrors) {

    // Same as the five-argument constructor; null handling and the ERROR default apply here too.
    return new RestExceptionInfo(
        className,
        info,
        errorType,
        correlationId,
        validationErrors);
  }

  /**
   * Create the REST remote exception info. Any <code>null</code> string is
   * converted to an empty string.
   * 
   * @param className     the name of the class thrown back from the server (may be null)
   * @param info          full information about the error - this is dependent
   *                      on the type of exception (may be null)
   * @param errorType     the kind of error (null means {@link ErrorType#ERROR})
   * @param correlationId the correlation ID to retrieve the trace (may be null)
   */
  public RestExceptionInfo(String className,
      String info,
      ErrorType errorType,
      String correlationId) {
    // Passes an immutable empty list, so adding to getValidationErrors() on such an instance
    // fails.
    this(className, info, errorType, correlationId, Collections.emptyList());
  }

  /**
   * Create the REST remote exception info. Any <code>null</code> string is
   * converted to an empty string.
   * 
   * @param className         the name of the class thrown back from the server (may be null)
   * @param info              full information about the error - this is dependent on the
   *                          type of exception (may be null)
   * @param errorType         the kind of error (null means {@link ErrorType#ERROR})
   * @param correlationId     the correlation ID to retrieve the trace (may be null)
   * @param validationErrors  if the server reported bean validation errors (may be null)
   */
  public RestExceptionInfo(String className,
      String info,
      ErrorType errorType,
      String correlationId,
      List<RestValidatorDetails> validationErrors) {

    // The parent error code is the error type's name, with ERROR standing in for null; the parent
    // message is always empty here.
    super(
        errorType == null ? ErrorType.ERROR.name() : errorType.name(),
        "",
        correlationId,
        validationErrors);

    // Null strings become empty strings, so getClassName and getInfo never return null after this
    // constructor.
    this.className  = className != null ? className : "";
    this.info       = info != null ? info : "";
    this.errorType  = errorType;

    // A null error type is accepted but logged with the calling stack trace at WARN, so the caller
    // can be found while the instance still gets a usable ERROR.
    if (errorType == null) {
      this.errorType = ErrorType.ERROR;
      // The first frames are from getStackTrace and this constructor itself; the caller follows
      // them.
      String stackTrace = Arrays.asList(Thread.currentThread().getStackTrace()).//
          stream().//
          map(e -> e.toString()).//
          collect(Collectors.joining("\n"));
      LOG.warn("RestExceptionInfo contructor called with null errorType\n{}", stackTrace);
    }
  }

  public String getClassName() {
    return className;
  }

  public String getInfo() {
    return info;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

}
