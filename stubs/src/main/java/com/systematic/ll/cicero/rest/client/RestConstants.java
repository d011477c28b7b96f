// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.rest.client;

import com.lorrovik.dl.rest.cdi.RestClientConfigurationDefault;

/**
 * REST client pool settings: the values of the project's own client configuration.
 */
public final class RestConstants {

    public static final int REST_CONNECTION_POOL_SIZE = RestClientConfigurationDefault.REST_CONNECTION_POOL_SIZE;
    public static final int REST_MAX_POOLED_PER_ROUTE = RestClientConfigurationDefault.REST_MAX_POOLED_PER_ROUTE;
    /** Milliseconds. */
    public static final int REST_CONNECTION_POOL_TTL = RestClientConfigurationDefault.REST_CONNECTION_POOL_TTL;

    private RestConstants() {
    }
}
