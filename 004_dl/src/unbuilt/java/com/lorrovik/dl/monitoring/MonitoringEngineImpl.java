/*
 * Sends monitoring calls to whichever of two optional tracing libraries is on the classpath. The
 * static initializer checks for both libraries once. New Relic is reached only by reflection on
 * its static API class. OpenTelemetry is called directly on the current span. Each public call
 * returns at once when neither library is present; otherwise it tries New Relic first and then
 * OpenTelemetry. A reflective failure sets a per-instance flag, and every later call of that
 * method on this instance then returns early.
 */
package com.lorrovik.dl.monitoring;

import io.opentelemetry.api.trace.Span;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.enterprise.context.ApplicationScoped;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class MonitoringEngineImpl implements MonitoringEngine {
    private static final Logger logger = LoggerFactory.getLogger(MonitoringEngineImpl.class);
    /**
     * Holds the New Relic API class, or null when it could not be loaded; it is only ever used
     * through reflection.
     */
    private static final Class newRelicClass;
    /**
     * Once true, setTransactionName returns immediately, so the OpenTelemetry span name is no
     * longer set either.
     */
    private boolean hasSetTransactionFailed;
    private boolean hasAddCustomAttributeFailed;
    private static final boolean otelAvailable;

    static {
        // LinkageError is caught too, so a class that is found but fails to link counts as absent.
        Class clazz = null;
        try {
            clazz = Class.forName("com.newrelic.api.agent.NewRelic");
        } catch (LinkageError | ClassNotFoundException e) {
            logger.warn("NewRelic API not available - monitoring with New Relic disabled");
        }
        newRelicClass = clazz;
        
        boolean otel = false;
        try {
            Class.forName("io.opentelemetry.api.trace.Span");
            otel = true;
            logger.info("OpenTelemetry API available");
        } catch (ClassNotFoundException e) {
            logger.info("OpenTelemetry API not available");
        }
        otelAvailable = otel;
    }

    @Override
    public boolean isMonitoringEngineInstalled() {
        // True when at least one of the two libraries was found at class load.
        return newRelicClass != null || otelAvailable;
    }

    @Override
    public void setTransactionName(String transactionName) {
        if (!isMonitoringEngineInstalled()) {
            return;
        }
        
        if (hasSetTransactionFailed) {
            return;
        }
        
        // Set New Relic transaction name if available
        handleNewRelic(transactionName);
        
        // Set OTEL span name if available
        handleOtel(transactionName);
    }
    
    private void handleNewRelic(String transactionName) {
        if (newRelicClass == null) {
            return;
        }
        
        try {
            Method method = newRelicClass.getMethod("setTransactionName", String.class, String.class);
            // The target is null because the method is static; the first String argument is passed
            // as null and only the name is supplied.
            method.invoke(null, null, transactionName);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Remember the failure so later calls are skipped - avoid repeated errors
            hasSetTransactionFailed = true;
            logger.warn("Unable to override transaction name", e);
        }
    }
    
    private void handleOtel(String transactionName) {
        if (!otelAvailable) {
            return;
        }
        
        try {
            Span currentSpan = Span.current();
            // Only a span with a valid context is renamed, so a call made outside a traced request
            // changes nothing.
            if (currentSpan != null && currentSpan.getSpanContext().isValid()) {
                currentSpan.updateName(transactionName);
            }
        } catch (Exception e) {
            logger.warn("Unable to set OTEL span name", e);
        }
    }

    @Override
    public void setCustomAttribute(CustomAttribute key, String value) {
        if (!isMonitoringEngineInstalled()) {
            return;
        }
        
        // This flag is set only by the New Relic branch below, yet it also skips the OpenTelemetry
        // branch.
        if (hasAddCustomAttributeFailed) {
            return;
        }
        
        // Add custom attribute to New Relic if available
        if (newRelicClass != null) {
            try {
                Method method = newRelicClass.getMethod("addCustomParameter", String.class, String.class);
                method.invoke(null, key.getAttributeName(), value);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Remember the failure so later calls are skipped - avoid repeated errors
                hasAddCustomAttributeFailed = true;
                logger.warn("Unable to add custom parameter " + key.getAttributeName(), e);
            }
        }
        
        // Add custom attribute to OTEL if available
        if (otelAvailable) {
            try {
                Span currentSpan = Span.current();
                if (currentSpan != null && currentSpan.getSpanContext().isValid()) {
                    currentSpan.setAttribute(key.getAttributeName(), value);
                }
            } catch (Exception e) {
                logger.warn("Unable to set OTEL span attribute", e);
            }
        }
    }
}
