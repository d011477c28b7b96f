/*
 * Wraps a container injection point and delegates every call except getQualifiers. That method
 * reports only the RestChannel taken from the client interface, so the injection resolves against
 * the channel-qualified bean the extension adds.
 */
package com.lorrovik.dl.rest.cdi;

import jakarta.enterprise.inject.spi.Annotated;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

class RestInjectionPoint implements InjectionPoint {
    private final InjectionPoint inj;
    private final RestChannel channel;

    RestInjectionPoint(InjectionPoint inj, RestChannel channel) {
        this.inj = inj;
        this.channel = channel;
    }

    @Override
    public boolean isTransient() {
        return inj.isTransient();
    }

    @Override
    public boolean isDelegate() {
        return inj.isDelegate();
    }

    @Override
    public Type getType() {
        return inj.getType();
    }

    @Override
    public Set<Annotation> getQualifiers() {
        // The original qualifiers, such as @Default, are dropped in favour of the single channel
        // annotation.
        return Collections.singleton(channel);
    }

    @Override
    public Member getMember() {
        return inj.getMember();
    }

    @Override
    public Bean<?> getBean() {
        return inj.getBean();
    }

    @Override
    public Annotated getAnnotated() {
        return inj.getAnnotated();
    }
}
