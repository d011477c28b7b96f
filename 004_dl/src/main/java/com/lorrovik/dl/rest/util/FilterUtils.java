/*
 * Pulls an AgencyId out of a JAX-RS request by pairing reflection on the matched resource method
 * with the request's path parameters. The public entry wraps the context in RequestContext, and
 * the package-level overload does the work: it checks for a RESTEasy post-match context, asks
 * ResourceMethodUtils for the @PathParam name bound to the method's AgencyId parameter, then reads
 * that name's value from the URI path parameters. Each step that finds nothing returns an empty
 * Optional rather than throwing.
 */
package com.lorrovik.dl.rest.util;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.core.MultivaluedMap;

import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

/**
 * Generic Filter AgencyId Utils to extract agency ids from route requests
 */
public class FilterUtils {

    private FilterUtils() {
    }

    /**
     * internal wrapper for @link javax.ws.rs.container.ContainerRequestContext
     */
    static class RequestContext {

        private final ContainerRequestContext context;

        /**
         * CTOR
         *
         * @param context Container Request Context
         */
        public RequestContext(ContainerRequestContext context) {
            this.context = context;
        }

        public boolean isPostMatchContainerRequestContext() {
            return context instanceof PostMatchContainerRequestContext;
        }

        /**
         * The cast holds only after isPostMatchContainerRequestContext returned true; on any other
         * context it throws ClassCastException.
         */
        public Method getMethod() {
            return ((PostMatchContainerRequestContext) context).getResourceMethod().getMethod();
        }

        public MultivaluedMap<String, String> getPathParameters() {
            return context.getUriInfo().getPathParameters();
        }

    }

    /**
     * Extracts AgencyId from request Context considering method signature
     *
     * @param requestContext
     * @return optional agencyId
     */
    public static Optional<AgencyId> getAgencyId(ContainerRequestContext requestContext) {
        return getAgencyId(new RequestContext(requestContext));
    }

    /**
     * Extracts AgencyId from request Context considering method signature
     *
     * @param requestContext
     * @return optional agencyId
     */
    static Optional<AgencyId> getAgencyId(RequestContext requestContext) {

        // Other contexts carry no matched resource method, so no parameter can be resolved; this
        // guard also keeps getMethod's cast from failing.
        if (!requestContext.isPostMatchContainerRequestContext()) {
            return Optional.empty();
        }

        final Method method = requestContext.getMethod();
        // Empty when the method has no AgencyId parameter or that parameter lacks a @PathParam
        // annotation.
        final Optional<String> pathParamName = ResourceMethodUtils.extractPathParamNameForAgencyId(method);
        if (!pathParamName.isPresent()) {
            return Optional.empty();
        }

        final MultivaluedMap<String, String> pathParameters = requestContext.getPathParameters();
        if (pathParameters.containsKey(pathParamName.get())) {
            // Only one value of the list is used if the name holds several, and an empty list
            // falls through to the empty result below.
            final Optional<String> value = pathParameters.get(pathParamName.get())
                    .stream()
                    .findAny();

            if (value.isPresent()) {
                return Optional.of(AgencyId.valueOf(value.get()));
            }
        }

        return Optional.empty();
    }
}
