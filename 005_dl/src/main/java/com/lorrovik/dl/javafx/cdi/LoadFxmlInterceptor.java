package com.lorrovik.dl.javafx.cdi;

import jakarta.annotation.Priority;
import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.Interceptor;
import jakarta.interceptor.InvocationContext;

@LoadFxml
@Interceptor
@Priority(2000)
public class LoadFxmlInterceptor {

    /**
     * Loads the FXML view into the target component, unless it already has a root,
     * and then proceeds with the intercepted invocation.
     */

    @AroundInvoke
    public Object intercept(InvocationContext ctx) throws Exception {
        // Any target without FbsComponent fails on every call instead of being skipped.
        if (!(ctx.getTarget() instanceof FbsComponent)) {
            throw new IllegalStateException(String.format(
                    "%s is annotated with %s but does not implement %s.",
                    ctx.getTarget().getClass(),
                    LoadFxml.class.getSimpleName(),
                    FbsComponent.class.getSimpleName()));
        }

        final FbsComponent target = (FbsComponent) ctx.getTarget();

        // Checking the root keeps the view loaded at most once per component, even when several
        // methods are intercepted.
        if (target.getRoot() == null) {
            // The FXML name is read from a class-level @LoadFxml. Where the annotation is only on
            // the method, the method-level annotation is used instead.
            LoadFxml loadFxml = target.getClass().getAnnotation(LoadFxml.class);
            if (loadFxml == null) {
                loadFxml = ctx.getMethod().getAnnotation(LoadFxml.class);
            }
            ViewLoader.loadViewIntoController(target, loadFxml.value());
        }

        final Object result = ctx.proceed();

        return result;
    }
}
