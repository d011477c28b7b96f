/*
 * Builds a JAX-RS client request filter from a supplier of ServicePlatformen token context.
 */
package com.lorrovik.dl.security.api;

import jakarta.ws.rs.client.ClientRequestFilter;

import java.util.function.Supplier;

public interface ServicePlatformenClientRequestFilterCreator {
    ClientRequestFilter createFilter(Supplier<ServicePlatformenTokenContext> tokenContextSupplier);
}
