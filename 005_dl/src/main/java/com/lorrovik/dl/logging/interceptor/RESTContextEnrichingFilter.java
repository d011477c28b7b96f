/*
 * Sets up correlation and monitoring context for each incoming JAX-RS request and echoes the
 * correlation ID on the response. The request filter clears the log and audit contexts, then takes
 * the ID from the request header or generates one and writes it back into the request headers. It
 * passes that ID to the audit listener, the monitoring engine and the log context, and the log
 * context also reads trace data from the request headers. The response filter reads the same
 * request header and copies it to the response, which works for generated IDs because the request
 * filter stored them there.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;
import com.lorrovik.dl.monitoring.MonitoringEngine;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.util.FilterUtils;
import com.lorrovik.dl.util.LOG;

import jakarta.annotation.Priority;
import jakarta.inject.Inject;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.ext.Provider;

import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

@Provider
@Priority(2007)
public class RESTContextEnrichingFilter implements ContainerRequestFilter, ContainerResponseFilter {
    private static final Logger logger = LOG.get();

    @Inject
    private MonitoringEngine monitoringEngine;

    @Context
    private HttpServletRequest request;

    @Override
    public void filter(final ContainerRequestContext containerRequestContext) {
        // Both contexts are cleared before anything is attached, so only the values set below
        // apply to this request.
        LogContext.clear();
        AuditTrailEntityListener.clear();
        final String correlationId = addCorrelationIdToRequestContext(containerRequestContext);
        AuditTrailEntityListener.setCorrelationId(correlationId);
        monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.CORRELATION_ID, correlationId);
        Optional<AgencyId> agencyId = FilterUtils.getAgencyId(containerRequestContext);
        // The agency attribute is set only when an agency ID can be read from the request;
        // otherwise it is left unset.
        agencyId.ifPresent(id -> monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.AGENCY_ID, id.getFullId()));
        monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.REMOTE_HOST, this.getRemoteHost());

        LogContext.attachCorrelationId(correlationId);
        // The method reference lets the log context look up any trace header by name from this
        // request.
        LogContext.attachTraceContextAndSetInAuditTrail(containerRequestContext::getHeaderString);
    }

    @Override
    public void filter(final ContainerRequestContext containerRequestContext, final ContainerResponseContext containerResponseContext) {
        // This reads the request's headers, not the response's, because the generated ID was
        // stored in the request headers.
        final String correlationId = RESTContextEnrichingFilter.getCorrelationId(containerRequestContext);
        if (correlationId != null) {
            containerResponseContext.getHeaders().putSingle(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
        }
    }

    private static String addCorrelationIdToRequestContext(final ContainerRequestContext containerRequestContext) {
        String correlationId = RESTContextEnrichingFilter.getCorrelationId(containerRequestContext);

        // isNotEmpty treats both a missing header and an empty value as absent, so either one gets
        // a new UUID.
        if (StringUtils.isNotEmpty(correlationId)) {
            // If correlation ID is already present in request header reuse it
            logger.debug("Reusing correlation ID '{}' from request context", correlationId);
        } else {
            // Otherwise generate a new correlation ID and store it in the request context
            correlationId = UUID.randomUUID().toString();
            logger.debug("Adding newly generated correlation ID '{}' to request context", correlationId);

            // putSingle replaces any existing value, such as an empty header, so the response
            // filter later finds this exact ID.
            containerRequestContext.getHeaders().putSingle(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
        }

        return correlationId;
    }

    private String getRemoteHost() {
        return request.getRemoteAddr() + ":" + request.getRemotePort();
    }

    private static String getCorrelationId(final ContainerRequestContext containerRequestContext) {
        return containerRequestContext.getHeaderString(RestConstants.REQUEST_UNIQUE_ID.stringValue());
    }
}
