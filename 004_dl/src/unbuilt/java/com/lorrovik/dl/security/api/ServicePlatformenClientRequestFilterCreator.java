/*
 * Builds a JAX-RS client request filter from a supplier of ServicePlatformenTokenContext values.
 */
package com.lorrovik.dl.security.api;

import java.util.function.Supplier;

import javax.ws.rs.client.ClientRequestFilter;

public interface ServicePlatformenClientRequestFilterCreator {

	ClientRequestFilter createFilter(Supplier<ServicePlatformenTokenContext> context);

}
