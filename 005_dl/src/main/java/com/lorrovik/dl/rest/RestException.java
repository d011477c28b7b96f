/*
 * Error payload holding an error code, a message, a correlation id and a list of validation
 * details, annotated for both JAXB and Jackson. Jackson auto-detection is limited to fields, so
 * the protected fields and not the getters decide its JSON properties.
 */
package com.lorrovik.dl.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@JsonAutoDetect(
        creatorVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RestException {

    protected String correlationId = "";
    protected String errorCode = "";
    protected String message = "";
    protected List<RestValidatorDetails> validationErrors = new ArrayList<>();

    /**
     * Null arguments become empty strings or a new empty list, so objects built here return no
     * null from the getters.
     */
    public RestException(String errorCode, String message, String correlationId, List<RestValidatorDetails> validationErrors) {
        this.errorCode = errorCode != null ? errorCode : "";
        this.correlationId = correlationId != null ? correlationId : "";
        this.message = message != null ? message : "";
        this.validationErrors = validationErrors != null ? validationErrors : new ArrayList<>();
    }

    /**
     * No-argument constructor for deserializers; validationErrors keeps its empty-list field
     * initializer.
     */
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

    @XmlElement
    public List<RestValidatorDetails> getValidationErrors(){
        return validationErrors;
    }

}
