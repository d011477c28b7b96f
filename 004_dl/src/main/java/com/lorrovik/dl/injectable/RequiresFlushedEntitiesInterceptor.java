package com.lorrovik.dl.injectable;

import com.lorrovik.dl.util.RequiresFlushedEntities;

import java.lang.reflect.Method;

import javax.annotation.Priority;
import javax.enterprise.context.Dependent;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

// fires a flush event either before or after the call, as the annotation's before() says
@RequiresFlushedEntities
@Interceptor
@Priority(Interceptor.Priority.APPLICATION)
@Dependent
class RequiresFlushedEntitiesInterceptor {

    @Inject
    private Event<FlushEvent> flushEvent;

    @AroundInvoke
    public Object intercept(InvocationContext ctx)
            throws Exception {
        // Reads the annotation from the method only; a method without it would throw a
        // NullPointerException here.
        Method method = ctx.getMethod();
        RequiresFlushedEntities annotationClass = method.getAnnotation(RequiresFlushedEntities.class);
        boolean before = annotationClass.before();
        if (before) {
            flushEvent.fire(new FlushEvent());
        }
        // If the call throws, the after-flush is skipped.
        Object proceed = ctx.proceed();
        if (!before) {
            // Fired after the call succeeds, so the flush sees its changes.
            flushEvent.fire(new FlushEvent());
        }
        return proceed;
    }
}
