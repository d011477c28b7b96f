package com.lorrovik.dl.logging.context;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;

/**
 * Facade for logging context information. Currently, the only supported implementation uses the MDC.
 *
 * Thus the raw API for e.g. using the correlationId is not exposed and this facade should be used instead.
 *
 * In short: don't add an accessor for any of the {@code MDC_*} values that bypasses the setters/getters.
 */
public class LogContext {

    private static final String MDC_CORRELATION_ID = "correlationId";

    private static final String MDC_TRACE_ID = "trace_id";
    private static final String MDC_SPAN_ID = "span_id";

    private static final String B3_TRACE_ID_HEADER = "X-B3-TraceId";
    private static final String B3_SPAN_ID_HEADER = "X-B3-SpanId";

    /**
     * Attach the given {@code correlationId} to the current thread's context, under the correlationId key.
     *
     * @param correlationId the correlationId to attach to the current context
     */
    public static void attachCorrelationId(String correlationId) {
        // The old value is removed before validation, so a blank argument leaves the thread with
        // no correlation ID at all rather than the previous request's one.
        MDC.remove(MDC_CORRELATION_ID);
        // Validate correlationId to ensure it is not blank
        if (StringUtils.isBlank(correlationId)) {
            throw new IllegalArgumentException(String.format("correlationId must not be blank, was '%s'", correlationId));
        }
        MDC.put(MDC_CORRELATION_ID, correlationId);
    }

    /**
     * retrieve the correlationId from the current thread's logging/audit trail context (MDC)
     *
     * @return the correlation ID or {@code null} if none is found in the context.
     */
    public static String getCorrelationId() {
        return MDC.get(MDC_CORRELATION_ID);
    }

    /**
     * Read distributed tracing context (Zipkin/B3) from headers and add trace_id/span_id to MDC.
     * If no trace ID is found, the current OpenTelemetry span is used as a fallback.
     *
     * @param headerProvider function that returns header value for a given header name
     */
    public static void attachTraceContextAndSetInAuditTrail(Function<String, String> headerProvider) {
        // Both keys are cleared first so IDs from an earlier request on a pooled thread never
        // survive when the new headers lack them.
        MDC.remove(MDC_TRACE_ID);
        MDC.remove(MDC_SPAN_ID);

        if (headerProvider != null) {
            String traceId = headerProvider.apply(B3_TRACE_ID_HEADER);
            String spanId = headerProvider.apply(B3_SPAN_ID_HEADER);

            if (StringUtils.isNotBlank(traceId)) {
                MDC.put(MDC_TRACE_ID, traceId);
            }
            if (StringUtils.isNotBlank(spanId)) {
                MDC.put(MDC_SPAN_ID, spanId);
            }
        }

        // Only the trace ID decides the fallback; headers with a span ID but no trace ID still
        // fall back, and the span lookup keeps the header span ID.
        if (StringUtils.isBlank(MDC.get(MDC_TRACE_ID))) {
            attachTraceContextFromOtelSpan();
        }
    }

    /**
     * Read distributed tracing context from JMS string properties and add trace_id/span_id to MDC.
     * If no trace ID is given, the current OpenTelemetry span is used as a fallback.
     */
    public static void attachTraceContextFromJms(String jmsTraceId) {
        // Clearing first keeps a span ID from a previous message out of this one, since JMS
        // supplies only a trace ID.
        MDC.remove(MDC_TRACE_ID);
        MDC.remove(MDC_SPAN_ID);
        if (StringUtils.isNotBlank(jmsTraceId)) {
            MDC.put(MDC_TRACE_ID, jmsTraceId);
        }
        if (StringUtils.isBlank(MDC.get(MDC_TRACE_ID))) {
            attachTraceContextFromOtelSpan();
        }
    }

    /**
     * Each key is filled only if still blank, so values taken from headers or JMS take precedence
     * over the current span.
     */
    private static void attachTraceContextFromOtelSpan() {
        try {
            Span currentSpan = Span.current();
            if (currentSpan != null) {
                SpanContext spanContext = currentSpan.getSpanContext();
                // An invalid span context carries all-zero IDs, which would tag logs with a
                // meaningless trace.
                if (spanContext != null && spanContext.isValid()) {
                    if (StringUtils.isBlank(MDC.get(MDC_TRACE_ID))) {
                        MDC.put(MDC_TRACE_ID, spanContext.getTraceId());
                    }
                    if (StringUtils.isBlank(MDC.get(MDC_SPAN_ID))) {
                        MDC.put(MDC_SPAN_ID, spanContext.getSpanId());
                    }
                }
            }
        } catch (NoClassDefFoundError | Exception e) {
            // OTEL may not be on the classpath; tracing context is optional.
        }
    }

    /**
     * Retrieve the current trace ID from MDC.
     */
    public static String getTraceId() {
        return MDC.get(MDC_TRACE_ID);
    }

    /**
     * Retrieve the current span ID from MDC.
     */
    public static String getSpanId() {
        return MDC.get(MDC_SPAN_ID);
    }

    /**
     * Retrieve a copy of the current thread's context. This is copy of the underlying storage, so
     * changes to this are not reflected in the context. Must be used with {@link #setContextMap(Map)},
     * not {@link MDC#setContextMap(Map)}.
     *
     * @return a copy of the logging context, never {@code null}.
     */
    public static Map<String, String> getCopyOfContextMap() {
        // The MDC returns null when nothing was ever set; callers rely on an empty mutable map
        // instead.
        Map<String, String> old = MDC.getCopyOfContextMap();
        if(old == null) {
            return new HashMap<>();
        }
        return old;
    }

    /**
     * Set a context map on the current thread. Any existing values are discarded. If the provided
     * context map is {@code null}, an empty map will be set.
     *
     * @param contextMap the context map to set on the thread
     */
    public static void setContextMap(Map<String, String> contextMap) {
        if(contextMap == null) {
            // An empty map is passed rather than null so the whole context is replaced and nothing
            // from the previous state is kept.
            MDC.setContextMap(Collections.emptyMap());
        } else {
            MDC.setContextMap(contextMap);
        }
    }

    public static void clear() {
        MDC.clear();
    }

    /**
     * Remove trace_id and span_id from MDC.
     */
    public static void clearTraceContext() {
        MDC.remove(MDC_TRACE_ID);
        MDC.remove(MDC_SPAN_ID);
    }

    private LogContext() {
    }
}
