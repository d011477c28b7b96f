/*
 * Serves calls on a dynamic REST proxy. Public methods of RestInterface and Object go to a local
 * RestInterfaceImpl, and the requested interface's public methods go to a RESTEasy client proxy
 * that is built anew for the target on each call. The interface method sets are cached per type in
 * a static map that all handlers share. A failure of a remote call is passed to
 * RestInvocationUtils.handleException, and whatever that throws is logged and rethrown.
 */
package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.util.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.slf4j.Logger;

final class RestClientInvocationHandler implements InvocationHandler {

    private static final Logger logger = LOG.get();

    private final ResteasyClient client;
    private final String target;
    private final Class<?> type;

    private final Set<Method> remoteMethods;
    private final Object local;

    /**
     * Checked before the remote set, so getRestTarget, toString, equals and hashCode are served
     * locally.
     */
    private static final Set<Method> localMethods = Stream.of(RestInterface.class, Object.class)
            .map(Class::getMethods)
            .flatMap(Stream::of)
            .collect(Collectors.toSet());

    /**
     * computeIfAbsent on a ConcurrentHashMap computes each interface's method set at most once,
     * even when handlers are created concurrently.
     */
    private static final Map<Class<?>, Set<Method>> remoteMethodCache =
            new ConcurrentHashMap<>();

    RestClientInvocationHandler(ResteasyClient client, String target, Class<?> type) {

        this.client = client;
        this.target = target;
        this.type = type;
        this.local = new RestInterfaceImpl(type, target);
        this.remoteMethods = remoteMethodCache.computeIfAbsent(type, this::collectRemoteMethods);
    }

    private Set<Method> collectRemoteMethods(Class<?> type) {
        return Stream.of(type.getMethods()).collect(Collectors.toSet());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        if (localMethods.contains(method)) {
            return invokeLocalMethod(method, args);
        }
        if (remoteMethods.contains(method)) {
            return invokeRemoteMethod(method, args);
        }

        throw new IllegalArgumentException("Could not find a method for: " + method);
    }

    private Object invokeLocalMethod(Method method, Object[] args) throws Throwable {

        try {
            return method.invoke(local, args);
        } catch (InvocationTargetException e) {
            // Throws the method's own exception instead of reflection's wrapper.
            throw e.getCause();
        }
    }

    private Object invokeRemoteMethod(Method method, Object[] args) throws Throwable {

        Object remote = client.target(target).proxy(type);

        try {

            return method.invoke(remote, args);
        } catch (Exception failure) {
            try {
                // handleException is expected to throw. If it returns normally, control reaches
                // the AssertionError below.
                RestInvocationUtils.handleException(failure);
            } catch (Exception e) {
                logger.error("REST exception", e);
                throw e;
            }
        }
        throw new AssertionError("unreachable code");
    }
}
