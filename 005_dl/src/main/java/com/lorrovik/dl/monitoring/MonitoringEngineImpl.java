/*
 * Forwards transaction names and custom attributes to New Relic and OpenTelemetry when either API
 * is on the classpath, and does nothing when neither is. A static block probes each API once per
 * class load. New Relic is then reached only through reflection on the class it found, while
 * OpenTelemetry calls go to the current span. A failed New Relic call sets a per-instance flag
 * that silences later calls of the same kind.
 */
package com.lorrovik.dl.monitoring;

import io.opentelemetry.api.trace.Span;

import jakarta.enterprise.context.ApplicationScoped;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class takes care of monitoring and is integrated with New Relic and OpenTelemetry.
 *
 * <p>New Relic or OpenTelemetry might be not available in all cases, it is designed to support no instrumentation.
 */
@ApplicationScoped
public class MonitoringEngineImpl implements MonitoringEngine {

  private static final Logger logger = LoggerFactory.getLogger(MonitoringEngineImpl.class);

  /**
   * Null when the New Relic API could not be loaded, and each New Relic call checks this first.
   */
  private static final Class newRelicClass;

  /**
   * Set once a reflective New Relic call fails and never reset, so later setTransactionName calls
   * return early and skip OpenTelemetry as well.
   */
  private boolean hasSetTransactionFailed;
  private boolean hasAddCustomAttributeFailed;
  private static final boolean otelAvailable;

  static {
    // LinkageError is caught too, so a New Relic jar that is present but cannot be linked leaves
    // this null instead of failing class initialization.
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

    handleNewRelic(transactionName);
    handleOtel(transactionName);
  }

  private void handleNewRelic(String transactionName) {
    if (newRelicClass == null) {
      return;
    }

    try {
      Method method =
          newRelicClass.getMethod("setTransactionName", String.class, String.class);
      // The receiver is null because the method is static, and the category argument is passed as
      // null.
      method.invoke(null, null, transactionName);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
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
      // Span.current() gives a span with an invalid context when none is active, so nothing is
      // renamed outside a traced request. OpenTelemetry errors are only logged and set no flag, so
      // they are retried on every call.
      if (currentSpan != null && currentSpan.getSpanContext().isValid()) {
        currentSpan.updateName(transactionName);
      }
    } catch (Exception e) {
      logger.warn("Unable to set OTEL span name", e);
    }
  }

  @Override
  public void setCustomAttribute(MonitoringEngine.CustomAttribute key, String value) {
    if (!isMonitoringEngineInstalled()) {
      return;
    }

    if (hasAddCustomAttributeFailed) {
      return;
    }

    if (newRelicClass != null) {
      try {
        Method method =
            newRelicClass.getMethod("addCustomParameter", String.class, String.class);
        method.invoke(null, key.getAttributeName(), value);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        // This flag is shared by both backends, so after one New Relic failure no OpenTelemetry
        // attributes are set either.
        hasAddCustomAttributeFailed = true;
        logger.warn("Unable to add custom parameter " + key.getAttributeName(), e);
      }
    }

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
