/*
 * Names the monitoring transaction for each incoming request before the resource runs, using the
 * name built by getPath.
 */
package com.lorrovik.dl.monitoring;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

import org.jboss.resteasy.core.ResourceMethodInvoker;
import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

public class MonitoringFilter implements ContainerRequestFilter {
    /**
     * Each filter holds its own engine instance, so the failure flags in that instance are tracked
     * per filter.
     */
    private MonitoringEngine monitoringEngine = new MonitoringEngineImpl();

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        monitoringEngine.setTransactionName(getPath(requestContext));
    }

    private String getPath(ContainerRequestContext requestContext) {
        // After matching, the context exposes the resource method; for example, class Orders and
        // method list give Orders/list. Before matching, the raw request path is used instead.
        if (requestContext instanceof PostMatchContainerRequestContext) {
            ResourceMethodInvoker resourceMethod = ((PostMatchContainerRequestContext) requestContext).getResourceMethod();
            return resourceMethod.getResourceClass().getSimpleName() + "/" + resourceMethod.getMethod().getName();
        } else {
            return requestContext.getUriInfo().getPath();
        }
    }

}
