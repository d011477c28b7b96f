/*
 * Ensures each intercepted EJB business call and timer callback runs with a correlation ID and
 * trace context in the log context, generating a fresh UUID only when none is attached yet and
 * sharing it with the audit listener.
 */
package com.lorrovik.dl.logging.interceptor;

import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.logging.context.LogContext;

import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.AroundTimeout;
import jakarta.interceptor.InvocationContext;

import java.util.UUID;

public class EJBContextEnrichingInterceptor {
    @AroundInvoke
    @AroundTimeout
    public Object attachCorrelationId(final InvocationContext ctx) throws Exception {
        if (LogContext.getCorrelationId() == null) {
            final String correlationId = UUID.randomUUID().toString();
            AuditTrailEntityListener.setCorrelationId(correlationId);
            LogContext.attachCorrelationId(correlationId);
        }

        if (LogContext.getTraceId() == null) {
            LogContext.attachTraceContextAndSetInAuditTrail(null);
        }

        return ctx.proceed();
    }
}
