// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.rest.client;

/**
 * REST client pool settings: the values of the project's own client configuration,
 * com.lorrovik.dl.rest.cdi.RestClientConfigurationDefault. They are read reflectively only so that
 * this stand-in compiles while that package is still excluded from the build; once it compiles,
 * plain references to its constants can replace projectValue.
 */
public final class RestConstants {

    private static final String PROJECT_DEFAULTS = "com.lorrovik.dl.rest.cdi.RestClientConfigurationDefault";

    public static final int REST_CONNECTION_POOL_SIZE = projectValue("REST_CONNECTION_POOL_SIZE");
    public static final int REST_MAX_POOLED_PER_ROUTE = projectValue("REST_MAX_POOLED_PER_ROUTE");
    /** Milliseconds. */
    public static final int REST_CONNECTION_POOL_TTL = projectValue("REST_CONNECTION_POOL_TTL");

    private RestConstants() {
    }

    private static int projectValue(String name) {
        try {
            return Class.forName(PROJECT_DEFAULTS).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No REST client setting " + name + " in " + PROJECT_DEFAULTS, e);
        }
    }
}
