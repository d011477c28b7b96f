/*
 * Gives each JAX-RS request a correlation id and trace ids, and echoes the id on the response. The
 * request filter wipes thread-bound logging and audit state. It then takes the id from the
 * REQUEST_UNIQUE_ID header, or generates a UUID and writes it into the request headers, and passes
 * it to the audit listener, monitoring attributes and MDC before reading B3 trace headers. The
 * response filter reads that same request header, so it relies on the request filter having run
 * first.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;
import com.lorrovik.dl.monitoring.MonitoringEngine;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.util.FilterUtils;
import com.lorrovik.dl.util.LOG;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Priority;
import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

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
    public void filter(ContainerRequestContext containerRequestContext) {
        // Clean up cached context
        LogContext.clear();
        // Clearing first matters on pooled threads: attachCorrelationId only replaces its own key,
        // so other values from an earlier request would otherwise leak into this one.
        AuditTrailEntityListener.clear();

        String correlationId = addCorrelationIdToRequestContext(containerRequestContext);

        // Attach correlation id to the audit trail via thread local
        AuditTrailEntityListener.setCorrelationId(correlationId);
        monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.CORRELATION_ID, correlationId);
        Optional<AgencyId> agencyId = FilterUtils.getAgencyId(containerRequestContext);
        // The agency attribute is set only when the request yields an agency id.
        agencyId.ifPresent(id -> monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.AGENCY_ID, id.getFullId()));
        monitoringEngine.setCustomAttribute(MonitoringEngine.CustomAttribute.REMOTE_HOST, getRemoteHost());

        // Attach correlation id to logging thread local
        LogContext.attachCorrelationId(correlationId);

        // Extract Zipkin/B3 trace context from incoming headers
        LogContext.attachTraceContextAndSetInAuditTrail(containerRequestContext::getHeaderString);
    }

    @Override
    public void filter(ContainerRequestContext containerRequestContext, ContainerResponseContext containerResponseContext) {
        // Null when the request carried no such header and the request filter added none; then no
        // response header is written.
        String correlationId = getCorrelationId(containerRequestContext);
        if(correlationId != null) {
            // set outbound correlation id for HTTP response
            containerResponseContext.getHeaders().putSingle(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
        }
    }

    private static String addCorrelationIdToRequestContext(ContainerRequestContext containerRequestContext) {
        String correlationId = getCorrelationId(containerRequestContext);
        // A whitespace-only header is not empty, so it is reused here, and
        // LogContext.attachCorrelationId then rejects it with IllegalArgumentException.
        if (StringUtils.isNotEmpty(correlationId)) {
            logger.debug("Reusing correlation ID '{}' from request context", correlationId);
        } else {
            correlationId = UUID.randomUUID().toString();
            logger.debug("Adding newly generated correlation ID '{}' to request context", correlationId);
            // Writing the generated id into the request headers lets the response filter find and
            // echo it.
            containerRequestContext.getHeaders().putSingle(RestConstants.REQUEST_UNIQUE_ID.stringValue(), correlationId);
        }

        return correlationId;
    }

    private String getRemoteHost() {
        return request.getRemoteAddr() + ":" + request.getRemotePort();
    }

    private static String getCorrelationId(ContainerRequestContext containerRequestContext) {
        return containerRequestContext.getHeaderString(RestConstants.REQUEST_UNIQUE_ID.stringValue());
    }
}
