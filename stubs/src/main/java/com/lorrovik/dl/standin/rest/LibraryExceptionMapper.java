// Stand-in for the library system's server (not part of the code): how it reports its own errors.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.RestExceptionInfo;

import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

/**
 * A LibraryException goes out with the status of its error type, the X-RestExceptionInfo header
 * and a RestExceptionInfo body naming its class, so the client's RestInvocationUtils throws the
 * same exception again.
 */
@Provider
public class LibraryExceptionMapper implements ExceptionMapper<LibraryException> {

    @Context
    private HttpHeaders headers;

    @Override
    public Response toResponse(LibraryException e) {
        String requestId = headers == null ? null : headers.getHeaderString(RestConstants.REQUEST_UNIQUE_ID.stringValue());
        RestExceptionInfo info = new RestExceptionInfo(e.getRestMapperClassName(), e.getMessage(), e.getErrorType(), requestId);
        return Response.status(e.getErrorType().getStatusType())
            .header(RestConstants.REST_EXCEPTION_INFO.stringValue(), "true")
            .type(MediaType.APPLICATION_JSON_TYPE)
            .entity(info)
            .build();
    }
}
