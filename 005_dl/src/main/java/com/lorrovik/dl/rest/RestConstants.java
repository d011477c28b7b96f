/*
 * String constants for the REST client: a base path, header names and configuration property keys,
 * each wrapping the text that stringValue returns.
 */
package com.lorrovik.dl.rest;

public enum RestConstants {
    REST_BASE("/rest"),
    REST_EXCEPTION_INFO("X-RestExceptionInfo"),
    REST_EXCEPTION("X-RestException"),
    REQUEST_UNIQUE_ID("X-RequestId"),
    CONTENT_TYPE("Content-Type"),
    SESSION_HEADER("X-Session"),
    PORTAL_API_KEY("Portal-Api-Key"),
    EXPLORE_API_KEY("Explore-Api-Key"),
    KEYCLOAK_AUTH_URL("keycloak.auth.url"),
    APP_LOCATION_PROP("jnlp.rest.server.uri"),
    REST_CONNECTION_POOL_SIZE_PROP("jnlp.rest.connectionPoolSize"),
    REST_MAX_POOLED_PER_ROUTE_PROP("jnlp.rest.maxPooledPerRoute"),
    REST_CONNECTION_POOL_TTL_PROP("jnlp.rest.connectionTTL");

    private final String value;

    private RestConstants(String value){ this.value = value; }

    /**
     * Callers need this method for the wrapped text, because name() and toString() return the
     * constant's name, such as SESSION_HEADER, not "X-Session".
     */
    public String stringValue(){ return value;}
}
