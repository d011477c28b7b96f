package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.rest.cdi.RestClientConfigurationDefault;

import jakarta.ws.rs.Priorities;

import javax.net.ssl.SSLContext;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * How to build a REST client: the target URL (server base + REST base path), connection pool and
 * timeouts, an optional SSL context, and the providers (filters, readers...) to register with
 * their priorities. Clients are cached per configuration, so two configurations are equal when
 * these settings are equal and they register providers of the same classes with the same
 * priorities; the provider instances themselves do not count.
 */
public class RestClientConfiguration {

    /**
     * These mirror the defaults in RestClientConfigurationDefault.
     */
    public static final int REST_CONNECTION_POOL_SIZE = RestClientConfigurationDefault.REST_CONNECTION_POOL_SIZE;
    public static final int REST_MAX_POOLED_PER_ROUTE = RestClientConfigurationDefault.REST_MAX_POOLED_PER_ROUTE;
    public static final int REST_CONNECTION_POOL_TTL = RestClientConfigurationDefault.REST_CONNECTION_POOL_TTL;

    private final String target;
    private final int connectionPoolSize;
    private final int maxPooledPerRoute;
    private final int connectionTTL;
    /** Milliseconds; 0 waits without limit. */
    private long readTimeout;
    /** Milliseconds; negative keeps the client library's default. */
    private long connectTimeout = -1;
    private SSLContext sslContext;
    /**
     * Keyed by provider instance or class, valued by priority; insertion order is kept.
     */
    private final Map<Object, Integer> components = new LinkedHashMap<>();

    private RestClientConfiguration(String target, int connectionPoolSize, int maxPooledPerRoute, int connectionTTL) {
        this.target = target;
        this.connectionPoolSize = connectionPoolSize;
        this.maxPooledPerRoute = maxPooledPerRoute;
        this.connectionTTL = connectionTTL;
    }

    /**
     * @param base     server address, e.g. "http://localhost:8080"
     * @param restBase path of the REST application on that server, e.g. "/rest"
     * @param ttl      time a pooled connection may be reused, in milliseconds
     */
    public static RestClientConfiguration createRestClientConfiguration(String base, String restBase, int connectionPoolSize,
                                                                        int maxPooledPerRoute, int ttl) {
        return new RestClientConfiguration(joinTarget(base, restBase), connectionPoolSize, maxPooledPerRoute, ttl);
    }

    /**
     * Joins base and REST path with exactly one slash between them and a trailing slash, so
     * resource paths can be appended.
     */
    private static String joinTarget(String base, String restBase) {
        String left = Objects.requireNonNull(base, "base").replaceAll("/+$", "");
        String right = restBase == null ? "" : restBase.replaceAll("^/+", "").replaceAll("/+$", "");
        return right.isEmpty() ? left + "/" : left + "/" + right + "/";
    }

    /**
     * Registers a provider instance (or class) with the default user priority.
     */
    public RestClientConfiguration register(Object component) {
        return register(component, Priorities.USER);
    }

    public RestClientConfiguration register(Object component, int priority) {
        // Registering the same instance again only changes its priority and keeps its first
        // position. A null component is rejected.
        components.put(Objects.requireNonNull(component, "component"), priority);
        return this;
    }

    public String getTarget() {
        return target;
    }

    public int getConnectionPoolSize() {
        return connectionPoolSize;
    }

    public int getMaxPooledPerRoute() {
        return maxPooledPerRoute;
    }

    public int getConnectionTTL() {
        return connectionTTL;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public RestClientConfiguration setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public RestClientConfiguration setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public RestClientConfiguration setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
        return this;
    }

    /**
     * Registered providers with their priorities, in registration order (read-only).
     */
    public Map<Object, Integer> getComponents() {
        // A live read-only view, so later registrations show through.
        return Collections.unmodifiableMap(components);
    }

    private Map<Class<?>, Integer> componentTypes() {
        Map<Class<?>, Integer> types = new LinkedHashMap<>();
        // Instances of one class collapse into one entry, with the later priority winning. A class
        // registered directly matches an instance of that class.
        components.forEach((component, priority) ->
                types.put(component instanceof Class ? (Class<?>) component : component.getClass(), priority));
        return types;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RestClientConfiguration that = (RestClientConfiguration) o;
        // SSLContext does not override equals, so only the same context instance matches.
        // Timeouts, SSL context and providers can still change after construction. They must stay
        // fixed once the configuration serves as a cache key, or its equality and hash shift under
        // the cache.
        return connectionPoolSize == that.connectionPoolSize
                && maxPooledPerRoute == that.maxPooledPerRoute
                && connectionTTL == that.connectionTTL
                && readTimeout == that.readTimeout
                && connectTimeout == that.connectTimeout
                && Objects.equals(target, that.target)
                && Objects.equals(sslContext, that.sslContext)
                && componentTypes().equals(that.componentTypes());
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, connectionPoolSize, maxPooledPerRoute, connectionTTL, readTimeout, connectTimeout,
                sslContext, componentTypes());
    }

    @Override
    public String toString() {
        // Leaves out timeouts and SSL context, so equal-looking strings may belong to unequal
        // configurations.
        return "RestClientConfiguration[target=" + target + ", pool=" + connectionPoolSize + "/" + maxPooledPerRoute
                + ", ttl=" + connectionTTL + ", components=" + componentTypes().keySet() + "]";
    }
}
