/*
 * Error description sent to REST API clients. JAXB reads it through the annotated getters, while
 * Jackson reads only its fields, because the class-level settings hide getters, setters and
 * creators from Jackson. The argument constructor turns null inputs into empty values.
 */
package com.lorrovik.dl.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description of an exception to be reported to the REST API client.
 * 
 */
@XmlRootElement
@JsonAutoDetect (isGetterVisibility= Visibility.NONE, getterVisibility = Visibility.NONE, creatorVisibility=Visibility.NONE, fieldVisibility=Visibility.ANY, setterVisibility=Visibility.NONE)
public class RestException {

  // The initializers give an instance from the no-argument constructor empty values rather than
  // nulls.
  protected String correlationId = "";
  protected String errorCode = "";
  protected String message = "";
  protected List<RestValidatorDetails> validationErrors = new ArrayList<>();

  public RestException(String errorCode,
      String message,
      String correlationId,
      List<RestValidatorDetails> validationErrors) {

    this.errorCode = errorCode != null ? errorCode : "";
    this.correlationId = correlationId != null ? correlationId : "";
    this.message   = message != null ? message : "";
    // The caller's list is stored as is, not copied, so later changes to it show up here.
    this.validationErrors = validationErrors != null ? validationErrors : new ArrayList<>();
  }
  
  /** empty constructor for Jackson2 */
  public RestException() {
    this.correlationId = "";
    this.errorCode = "";
    this.message = "";
  }

  @XmlElement
  public String getErrorCode() {
    return errorCode;
  }

  @XmlElement
  public String getMessage() {
    return message;
  }
  
  @XmlElement
  public String getCorrelationId() {
    return correlationId;
  }

  // Returns the stored list itself, so entries added through it are serialized.
  @XmlElement
  public List<RestValidatorDetails> getValidationErrors() {
    return validationErrors;
  }

}
