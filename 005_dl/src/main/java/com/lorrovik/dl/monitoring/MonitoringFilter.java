package com.lorrovik.dl.monitoring;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;

import java.io.IOException;

import org.jboss.resteasy.core.ResourceMethodInvoker;
import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

/**
 * Filter to set transaction names on monitoring.
 *
 * <p>Uses the resource class and method name when the request is matched, otherwise the request path.
 */
public class MonitoringFilter implements ContainerRequestFilter {

  // The filter is created directly by MonitoringFeature rather than by CDI, so the engine is instantiated here.
  private MonitoringEngine monitoringEngine = new MonitoringEngineImpl();

  @Override
  public void filter(ContainerRequestContext requestContext) throws IOException {
    // Runs once per request and overwrites any earlier transaction name for the current trace.
    monitoringEngine.setTransactionName(getPath(requestContext));
  }

  private String getPath(ContainerRequestContext requestContext) {
    // Only a post-match context exposes the matched method, giving names like "OrderResource/get";
    // otherwise the raw path is used.
    if (requestContext instanceof PostMatchContainerRequestContext) {
      ResourceMethodInvoker resourceMethod =
          ((PostMatchContainerRequestContext) requestContext).getResourceMethod();
      return resourceMethod.getResourceClass().getSimpleName() + "/" + resourceMethod.getMethod().getName();
    }
    return requestContext.getUriInfo().getPath();
  }
}
