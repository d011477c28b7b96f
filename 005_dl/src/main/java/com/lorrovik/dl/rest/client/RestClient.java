/*
 * Builds one RESTEasy client from a RestClientConfiguration and hands out dynamic proxies for
 * JAX-RS interfaces that call through it. The constructor runs createClient inside a privileged
 * action. newBuilder sets pool sizes and timeouts, then createClient adds the SSL context, the
 * Jackson resolver, the configured components, the optional RestLogger, and a proxy found through
 * the default ProxySelector for the target. getInterface returns a proxy that implements both
 * RestInterface and the requested type, and the rest.webtarget.retain system property picks its
 * invocation handler. Every proxy shares the client that close() shuts down.
 */
package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.rest.RestLogger;
import com.lorrovik.dl.util.LOG;

import jakarta.ws.rs.client.ClientBuilder;

import java.lang.reflect.InvocationHandler;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.slf4j.Logger;

/*
    The RestClient is a wrapper around the resteasy client. It provides
    some additional API to simplify configuration.
 */
public final class  RestClient {

    private static final Logger LOGGER = LOG.get();
    private final ResteasyClient resteasyClient;
    private final RestClientConfiguration configuration;


    /**
     * Leaves the builder on a direct connection when no non-direct proxy applies to the target, or
     * when the proxy address is not an InetSocketAddress.
     */
    private static void configureProxy(ResteasyClientBuilder resteasyClientBuilder, String restPath) {

        Proxy proxy = findProxy(restPath);
        if (proxy.equals(Proxy.NO_PROXY)) {
            LOGGER.debug("Will use direct connection");
            return;
        }
        if (!InetSocketAddress.class.isAssignableFrom(proxy.address().getClass())) {
            LOGGER.warn("Cannot use proxies having address type: {}", proxy.address().getClass());
            LOGGER.warn("Will use direct connection");
            return;
        }
        InetSocketAddress address = (InetSocketAddress) proxy.address();
        // The scheme is the lowercased Proxy.Type name, so an HTTP proxy gives "http" and a SOCKS
        // proxy gives "socks".
        String proxyScheme = proxy.type().toString().toLowerCase();
        String proxyHostName = address.getHostName();
        int proxyPort = address.getPort();
        LOGGER.info("Will use proxy connection");
        LOGGER.info("Proxy-Scheme: {}", proxyScheme);
        LOGGER.info("Proxy-Host: {}", proxyHostName);
        LOGGER.info("Proxy-Port: {}", proxyPort);

        resteasyClientBuilder.defaultProxy(proxyHostName, proxyPort, proxyScheme);
    }

    /*
        This method creates a {@link ResteasyClientBuilder} from a
        configuration {@link RestClientConfiguration}.
     */
    static ResteasyClientBuilder newBuilder(RestClientConfiguration configuration) {

        // The cast needs RESTEasy to be the JAX-RS implementation that ClientBuilder finds;
        // another one would throw ClassCastException. TTL and both timeouts are read as
        // milliseconds.
        ResteasyClientBuilder resteasyClientBuilder = ((ResteasyClientBuilder) ClientBuilder.newBuilder())
                .connectionPoolSize(configuration.getConnectionPoolSize())
                .maxPooledPerRoute(configuration.getMaxPooledPerRoute())
                .connectionTTL(configuration.getConnectionTTL(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getReadTimeout(), TimeUnit.MILLISECONDS);

        // A negative connect timeout skips the setting and leaves the builder's default in place.
        if (configuration.getConnectTimeout() >= 0) {
            resteasyClientBuilder.connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }

        return resteasyClientBuilder;
    }

    private static ResteasyClient createClient(RestClientConfiguration configuration) {

        ResteasyClientBuilder resteasyClientBuilder = newBuilder(configuration);

        if (configuration.getSslContext() != null) {
            resteasyClientBuilder.sslContext(configuration.getSslContext());
        }

        // The Jackson resolver is always registered, before any configured component.
        resteasyClientBuilder.register(ClientJacksonConfig.class);
        for (Map.Entry<Object, Integer> e : configuration.getComponents().entrySet()) {
            Object c = e.getKey();
            // A Class key is registered as a class, for the runtime to instantiate; any other key
            // is registered as the instance itself, each with its configured priority.
            if (c instanceof Class) {
                resteasyClientBuilder.register((Class<?>) c, e.getValue());
            } else {
                resteasyClientBuilder.register(c, e.getValue());
            }
        }

        if (RestLogger.isActive()) {
            // The logger is added only while RestLogger reports itself active, with priority 3000
            // among the other providers.
            resteasyClientBuilder.register(RestLogger.class, 3000);
        }

        // The proxy lookup parses the configured target as a URI, so a malformed target fails
        // client creation with IllegalArgumentException.
        configureProxy(resteasyClientBuilder, configuration.getTarget());

        return resteasyClientBuilder.build();
    }

    private static Proxy findProxy(String uri) {
        try {
            ProxySelector selector = ProxySelector.getDefault();
            // DIRECT entries are skipped and the first other proxy wins. An empty list, or one
            // with only direct entries, yields NO_PROXY.
            List<Proxy> proxyList = selector.select(new URI(uri));
            Optional<Proxy> proxy = proxyList.stream()
                    .filter((p) -> p.type() != Proxy.Type.DIRECT)
                    .findFirst();
            return proxy.orElse(Proxy.NO_PROXY);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(String.format("URI: %s", uri), e);
        }
    }

    public RestClient(RestClientConfiguration configuration) {

        this.configuration = configuration;
        LOGGER.debug(String.format("Creating RestClient for %s", configuration));

        try {
            // A PrivilegedActionException is unwrapped below: runtime exceptions and errors are
            // rethrown as they are, and any other cause is wrapped in a RuntimeException.
            resteasyClient = AccessController.doPrivileged((PrivilegedExceptionAction<ResteasyClient>) () -> createClient(configuration));
        } catch (PrivilegedActionException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (t instanceof Error) {
                throw (Error) t;
            } else {
                throw new RuntimeException(t);
            }
        }
    }

    /**
     * Registers on the already built client. A Class is registered as a class and anything else as
     * an instance, as in createClient.
     */
    public ResteasyClient register(Object component, int priority) {
        if (component instanceof Class) {
            return (ResteasyClient) resteasyClient.register((Class<?>) component, priority);
        }
        return (ResteasyClient) resteasyClient.register(component, priority);
    }

    public ResteasyClient register(Object component) {
        if (component instanceof Class) {
            return (ResteasyClient) resteasyClient.register((Class<?>) component);
        }
        return (ResteasyClient) resteasyClient.register(component);
    }

    public ResteasyWebTarget target(URI uri) {
        return resteasyClient.target(uri);
    }

    public void close() {
        resteasyClient.close();
    }

    public <T> T getInterface(Class<T> type) {

        // Boolean.getBoolean is true only when the system property equals "true", ignoring case; a
        // missing or other value selects the plain handler.
        if (Boolean.getBoolean("rest.webtarget.retain")) {
            return proxyWithRetainedWebTarget(type);
        } else {
            return proxy(type);
        }
    }

    /**
     * Its handler builds a fresh web target from the configured target on every remote call.
     */
    private <T> T proxy(Class<T> type) {

        final String target = configuration.getTarget();
        InvocationHandler handler = new RestClientInvocationHandler(resteasyClient, target, type);
        return proxy(type, handler);
    }

    /**
     * A single web target is created here and handed to the handler, together with a
     * RestInterfaceImpl that answers the local methods.
     */
    private <T> T proxyWithRetainedWebTarget(Class<T> type) {

        final String target = configuration.getTarget();
        RestInterface local = new RestInterfaceImpl(type, target);
        ResteasyWebTarget webTarget = resteasyClient.target(target);
        InvocationHandler client = new RetainingRestClientInvocationHandler(webTarget, local, type);
        return proxy(type, client);
    }

    private <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The context class loader must see both RestInterface and the requested type, or
        // newProxyInstance throws IllegalArgumentException.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        T t = (T) java.lang.reflect.Proxy.newProxyInstance(classLoader,
                new Class<?>[] {RestInterface.class, type}, handler);
        return t;
    }
}
