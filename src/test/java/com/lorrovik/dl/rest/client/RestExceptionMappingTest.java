/*
 * Checks how RestInvocationUtils.handleException turns a failed call back into an exception. A
 * marker header on the response selects how the body is read. With the exception-info header the
 * body names the server's exception class, which is rebuilt when the client knows it. With the
 * plain rest-exception header the body becomes a validation exception only when it carries
 * validator details. Anything else is rethrown as the same web exception, and a transport error
 * wrapped in an UndeclaredThrowableException comes out as a ProcessingException.
 */
package com.lorrovik.dl.rest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.RestException;
import com.lorrovik.dl.rest.RestExceptionInfo;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.rest.RestValidatorDetails;

import jakarta.ws.rs.ProcessingException;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A failed REST call is turned back into the exception the server threw, from the headers and the
 * error body of the response.
 */
class RestExceptionMappingTest {

    /**
     * One field-level validation detail, a property path and its message, shared by the validation
     * cases.
     */
    private static final List<RestValidatorDetails> DETAILS =
            List.of(new RestValidatorDetails("arg1.emailAddresses[].address", "must be a well-formed email address"));

    /**
     * Builds a 400 response with the given body. The header, set to true, tells handleException
     * which kind of body to expect, and a null header leaves the response unmarked.
     */
    private static WebApplicationException failure(String header, Object body) {
        Response.ResponseBuilder response = Response.status(400).entity(body);
        if (header != null) {
            response.header(header, "true");
        }
        return new WebApplicationException(response.build());
    }

    @Test
    void serverExceptionsAreRebuiltFromTheExceptionInfo() {
        WebApplicationException libraryFailure = failure(RestConstants.REST_EXCEPTION_INFO.stringValue(),
                RestExceptionInfo.create(LibraryException.class.getName(), "no such branch",
                        ErrorType.CONNECTION_ERROR, "c-1", List.of()));
        // The rebuilt exception keeps the error type and message from the info, and the original
        // web exception becomes its cause.
        LibraryException library = assertThrows(LibraryException.class,
                () -> RestInvocationUtils.handleException(libraryFailure));
        assertEquals(ErrorType.CONNECTION_ERROR, library.getErrorType());
        assertEquals("no such branch", library.getMessage());
        assertSame(libraryFailure, library.getCause());

        WebApplicationException validationFailure = failure(RestConstants.REST_EXCEPTION_INFO.stringValue(),
                RestExceptionInfo.create(RestFBSValidationException.class.getName(), "", ErrorType.CONNECTION_ERROR, "c-2", DETAILS));
        // For a validation exception the details travel with the info and come back equal.
        assertEquals(DETAILS, assertThrows(RestFBSValidationException.class,
                () -> RestInvocationUtils.handleException(validationFailure)).getDetails());

        // a class the client does not know leaves the web exception as it was
        WebApplicationException unknown = failure(RestConstants.REST_EXCEPTION_INFO.stringValue(),
                RestExceptionInfo.create("com.example.ServerOnlyException", "x", ErrorType.CONNECTION_ERROR, "c-3", List.of()));
        // assertSame shows that the very same instance is rethrown, not a copy.
        assertSame(unknown, assertThrows(WebApplicationException.class, () -> RestInvocationUtils.handleException(unknown)));
    }

    @Test
    void plainRestErrorsMapToValidationErrorsOnlyWhenTheyCarryDetails() {
        WebApplicationException withDetails = failure(RestConstants.REST_EXCEPTION.stringValue(),
                new RestException("VALIDATION", "invalid", "c-4", DETAILS));
        assertEquals(DETAILS, assertThrows(RestFBSValidationException.class,
                () -> RestInvocationUtils.handleException(withDetails)).getDetails());

        WebApplicationException withoutDetails = failure(RestConstants.REST_EXCEPTION.stringValue(),
                new RestException("ERROR", "failed", "c-5", List.of()));
        // Without details the plain rest exception is not mapped, and the original is rethrown.
        assertSame(withoutDetails, assertThrows(WebApplicationException.class,
                () -> RestInvocationUtils.handleException(withoutDetails)));

        WebApplicationException noHeader = failure(null, "text");
        // With no marker header the body is not interpreted at all.
        assertSame(noHeader, assertThrows(WebApplicationException.class, () -> RestInvocationUtils.handleException(noHeader)));

        // transport failures, however deeply wrapped, become processing exceptions
        IOException refused = new IOException("connection refused");
        ProcessingException processing = assertThrows(ProcessingException.class,
                () -> RestInvocationUtils.handleException(new UndeclaredThrowableException(refused)));
        // The IOException itself, not its wrapper, becomes the cause.
        assertSame(refused, processing.getCause());
    }
}
