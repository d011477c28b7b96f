/*
 * Ensures each EJB business or timeout call runs with a correlation id and, when available, trace
 * ids in the logging context, keeping any that an outer caller already set.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;

import java.util.UUID;

import javax.interceptor.AroundInvoke;
import javax.interceptor.AroundTimeout;
import javax.interceptor.InvocationContext;

public class EJBContextEnrichingInterceptor {
    @AroundInvoke
    @AroundTimeout
    public Object attachCorrelationId(InvocationContext ctx) throws Exception {
        if(LogContext.getCorrelationId() == null) {
            String correlationId = UUID.randomUUID().toString();
            AuditTrailEntityListener.setCorrelationId(correlationId);
            LogContext.attachCorrelationId(correlationId);
        }
        if (LogContext.getTraceId() == null) {
            // A null header provider leaves the current OpenTelemetry span as the only source of
            // trace ids.
            LogContext.attachTraceContextAndSetInAuditTrail(null);
        }
        return ctx.proceed();
    }
}
