/*
 * Around-invoke interceptor for methods bound by RequiresFlushedEntities, firing a FlushEvent
 * around the call. CDI fires the event synchronously, so observers finish before the method runs
 * or before its result returns.
 */
package com.lorrovik.dl.injectable;

import com.lorrovik.dl.util.RequiresFlushedEntities;

import java.lang.reflect.Method;

import jakarta.annotation.Priority;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.Interceptor;
import jakarta.interceptor.InvocationContext;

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
        Method method = ctx.getMethod();
        // The annotation is read from the invoked method itself, so each intercepted method is
        // expected to carry it directly.
        RequiresFlushedEntities annotationClass = method.getAnnotation(RequiresFlushedEntities.class);
        boolean before = annotationClass.before();
        if (before) {
            flushEvent.fire(new FlushEvent());
        }
        // If the call throws, the after-call event is not fired.
        Object proceed = ctx.proceed();
        if (!before) {
            flushEvent.fire(new FlushEvent());
        }
        return proceed;
    }
}
