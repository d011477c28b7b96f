/*
 * Routes each call on a dynamic proxy either to a local object or to a RESTEasy client proxy for
 * itf. Methods from the local object's interfaces and from Object are checked first, so toString,
 * equals and hashCode stay local. Failures of remote calls are translated by
 * RestInvocationUtils.handleException and logged.
 */
package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.util.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.slf4j.Logger;

final class RetainingRestClientInvocationHandler implements InvocationHandler {
    private static final Logger LOGGER = LOG.get();

    /**
     * Lookups rely on Method equality, which includes the declaring class.
     */
    private final Set<Method> localMethods = new HashSet<>();
    private final Set<Method> remoteMethods = new HashSet<>();
    private final Object local;
    private final Object remote;

    RetainingRestClientInvocationHandler(ResteasyWebTarget resteasyWebTarget, Object local, Class<?> itf) {
        this.local = local;
        this.remote = resteasyWebTarget.proxy(itf);

        remoteMethods.addAll(Arrays.asList(itf.getMethods()));
        Stream.of(local.getClass().getInterfaces()).forEach(i -> localMethods.addAll(Arrays.asList(i.getMethods())));
        localMethods.addAll(Arrays.asList(Object.class.getMethods()));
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
            // Unwraps so the caller sees the local method's own exception.
            throw e.getCause();
        }
    }

    private Object invokeRemoteMethod(Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(remote, args);
        } catch (Exception ex) {
            try {
                RestInvocationUtils.handleException(ex);
                // handleException always throws, so this line is never reached.
                throw new AssertionError("unreachable code");
            } catch (Exception e) {
                LOGGER.error("REST exception", e);
                throw e;
            }
        }
    }
}
