/*
 * Extends the error payload with the originating class name, free-form info and an ErrorType,
 * setting the error code to the type's name and leaving the message empty. A null ErrorType is
 * replaced by ErrorType.ERROR and reported as a warning with the current thread's stack trace, so
 * the calling code shows up in the log. create is a static shorthand for the five-argument
 * constructor.
 */
package com.lorrovik.dl.rest;

import com.lorrovik.dl.exceptions.ErrorType;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@JsonAutoDetect(
        creatorVisibility = JsonAutoDetect.Visibility.NONE,
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RestExceptionInfo extends RestException {

    static Logger LOG = LoggerFactory.getLogger(RestExceptionInfo.class);

    protected String className = "";
    protected String info      = "";
    protected ErrorType errorType;

    /**
     * Deserializer constructor: strings keep their empty initializers and errorType stays null.
     */
    public RestExceptionInfo() {}

    public RestExceptionInfo(final String className, final String info, final ErrorType errorType, final String correlationId) {
        // Delegates with an empty immutable list, so callers cannot add validation errors to the
        // returned list.
        this(className, info, errorType, correlationId, Collections.emptyList());
    }

    public RestExceptionInfo(final String className, final String info, final ErrorType errorType, final String correlationId, final List<RestValidatorDetails> validationErrors) {
        // The code is derived before the null check below, so a null type gives code "ERROR"
        // instead of a NullPointerException.
        super(errorType == null ? ErrorType.ERROR.name() : errorType.name(), "", correlationId, validationErrors);
        this.className = className != null ? className : "";
        this.info = info != null ? info : "";
        this.errorType = errorType;

        if( errorType == null ) {
            this.errorType = ErrorType.ERROR;
            // Joins every frame of the current stack, one per line, so the warning shows which
            // caller passed null.
            String stackTrace = Arrays.asList(Thread.currentThread().getStackTrace()).stream().
                map( e -> e.toString() ).
                collect( Collectors.joining("\n"));

            LOG.warn("RestExceptionInfo contructor called with null errorType\n{}", stackTrace);
        }
    }

    public static RestExceptionInfo create(final String className, final String info,
                                           final ErrorType errorType, final String correlationId,
                                           final List<RestValidatorDetails> validationErrors) {
        return new RestExceptionInfo( className, info, errorType, correlationId, validationErrors );
    }

    public String getClassName() {
        return className;
    }

    public String getInfo() {
        return info;
    }

    public ErrorType getErrorType(){
        return errorType;
    }

}
