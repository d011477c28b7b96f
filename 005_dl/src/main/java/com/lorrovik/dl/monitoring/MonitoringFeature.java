/*
 * Attaches a monitoring request filter to resource methods at deployment time, but only when the
 * injected engine reports that a backend is available.
 */
package com.lorrovik.dl.monitoring;

import jakarta.inject.Inject;
import jakarta.ws.rs.container.DynamicFeature;
import jakarta.ws.rs.container.ResourceInfo;
import jakarta.ws.rs.core.FeatureContext;
import jakarta.ws.rs.ext.Provider;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dynamic monitoring feature.
 */
@Provider
public class MonitoringFeature implements DynamicFeature {

  @Inject
  private MonitoringEngine monitoringEngine;

  private static final Logger LOG = LoggerFactory.getLogger(MonitoringFeature.class);

  @Override
  public void configure(ResourceInfo resourceInfo, FeatureContext context) {
    if (monitoringEngine.isMonitoringEngineInstalled()) {
      // A new filter instance is registered for each resource method, and each instance builds its
      // own engine.
      context.register(new MonitoringFilter());
      // Each part is guarded against null, so a missing class or method is logged as null.
      // Parameter types are joined by commas, for example Foo.get(java.lang.String,int).
      LOG.info("Monitoring {}.{}({})",
          Optional.ofNullable(resourceInfo.getResourceClass()).map(Class::getName).orElse(null),
          Optional.ofNullable(resourceInfo.getResourceMethod()).map(Method::getName).orElse(null),
          Optional.ofNullable(resourceInfo.getResourceMethod())
              .map(m -> Arrays.stream(m.getParameterTypes())
                  .map(Class::getName).collect(Collectors.joining(",")))
              .orElse(null));
    }
  }
}
