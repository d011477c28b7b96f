/*
 * At deployment, decides for each resource method whether to attach the request filter. When the
 * injected engine reports an installed library, it registers a MonitoringFilter and logs the
 * resource class, the method name and the comma-joined parameter types.
 */
package com.lorrovik.dl.monitoring;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.container.DynamicFeature;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.FeatureContext;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class MonitoringFeature implements DynamicFeature {

    @Inject
    private MonitoringEngine monitoringEngine;

    private static final Logger LOG = LoggerFactory.getLogger(MonitoringFeature.class);

    @Override
    public void configure(ResourceInfo resourceInfo, FeatureContext context) {
        if (monitoringEngine.isMonitoringEngineInstalled()) {
            context.register(new MonitoringFilter());
            // Each Optional yields null when the class or method is missing, so the log line still
            // prints rather than failing.
            LOG.info("Monitoring {}.{}({})", Optional.ofNullable(resourceInfo.getResourceClass()).map(Class::getName).orElse(null),
                Optional.ofNullable(resourceInfo.getResourceMethod()).map(Method::getName).orElse(null),
                Optional.ofNullable(resourceInfo.getResourceMethod()).map(m -> Arrays.stream(m.getParameterTypes()).map(Class::getName).collect(Collectors.joining(","))).orElse(null));
        }
    }
}
