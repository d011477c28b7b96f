// Stand-in for the library system's server (not part of the code): its log of the calls it could not answer.
package com.lorrovik.dl.standin.rest;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;
import jakarta.ws.rs.ext.Provider;

/** Prints every answer with an error status (method, path, status), so a missing endpoint shows on the console. */
@Provider
public class FailedCallLog implements ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) {
        if (response.getStatus() >= 400) {
            System.err.println("stand-in: " + request.getMethod() + " /" + request.getUriInfo().getPath(false).replaceFirst("^/", "")
                + " -> " + response.getStatus()
                + (response.getEntity() instanceof String text && !text.startsWith("<") ? " " + text : ""));
        }
    }
}
