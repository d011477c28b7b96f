/*
 * Resolves the target once per interface type through RestInvocationUtils.resolveTarget, and
 * reports it through getRestTarget and, after the type name, through toString.
 */
package com.lorrovik.dl.rest.client;

class RestInterfaceImpl implements RestInterface {

    private final Class<?> type;
    private final String resolvedTarget;

    RestInterfaceImpl(Class<?> type, String target) {

        this.type = type;
        this.resolvedTarget = RestInvocationUtils.resolveTarget(type, target);
    }

    @Override
    public String getRestTarget() {
        return resolvedTarget;
    }

    @Override
    public String toString() {
        return String.format("%s[%s]", type.getName(), resolvedTarget);
    }
}
