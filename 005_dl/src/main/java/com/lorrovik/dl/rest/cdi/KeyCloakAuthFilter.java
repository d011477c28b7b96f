/*
 * Declares a RESTEasy client request filter contract with two static helpers. One builds a pooled
 * client with the Jackson configuration registered. The other checks whether the interface method
 * behind a request lacks every Keycloak employee authentication annotation.
 */
package com.lorrovik.dl.rest.cdi;

import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequireMobilePerm;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.rest.client.ClientJacksonConfig;
import com.lorrovik.dl.rest.client.RestClientConfiguration;

import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.client.jaxrs.internal.ClientRequestContextImpl;

public interface KeyCloakAuthFilter extends ClientRequestFilter {
	/**
	 * Creates a pooled RESTEasy client with the Jackson configuration registered.
	 * @return the configured client
	 */
	static ResteasyClient createResteasyClient() {
		// The cast only works when the JAX-RS runtime supplies RESTEasy's builder. The pool TTL
		// constant is read as milliseconds.
		ResteasyClientBuilder resteasyClientBuilder = ((ResteasyClientBuilder) ClientBuilder.newBuilder())
				.connectionPoolSize(RestClientConfiguration.REST_CONNECTION_POOL_SIZE)
				.maxPooledPerRoute(RestClientConfiguration.REST_MAX_POOLED_PER_ROUTE)
				.connectionTTL(RestClientConfiguration.REST_CONNECTION_POOL_TTL, TimeUnit.MILLISECONDS);
		resteasyClientBuilder.register(ClientJacksonConfig.class);
		return resteasyClientBuilder.build();
	}
	
	static boolean isNotKeycloakEmployeeAuthenticatedResource(ClientRequestContext requestContext) {
		// Casting to the RESTEasy context exposes the client interface method being invoked
		// through the proxy.
		Method method = ((ClientRequestContextImpl) requestContext).getInvocation().getClientInvoker().getMethod();
		// This is true only when all three annotations are absent. Only the method is checked, not
		// its declaring interface.
		return !method.isAnnotationPresent(KeycloakEmployeeAuthenticatedResource.class) 
				&& !method.isAnnotationPresent(KeycloakEmployeeAuthenticatedResourceRequirePerm.class) 
				&& !method.isAnnotationPresent(KeycloakEmployeeAuthenticatedResourceRequireMobilePerm.class);
	}
}
