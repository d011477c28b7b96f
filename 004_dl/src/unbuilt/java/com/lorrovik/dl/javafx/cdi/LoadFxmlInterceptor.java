package com.lorrovik.dl.javafx.cdi;

import javax.annotation.Priority;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

/**
 * Interceptor implementation for {@link LoadFxml}.
 * <p>
 * It loads the FXML lazily: as long as the intercepted {@link FbsComponent}
 * has no root yet, the FXML named by {@link LoadFxml} is loaded with the
 * intercepted instance as its controller before the call proceeds.
 */
@LoadFxml
@Interceptor
@Priority(Interceptor.Priority.APPLICATION)
public class LoadFxmlInterceptor {

    /**
     * Runs before every intercepted method, but the FXML loads only while getRoot returns null, so
     * the view is loaded at most once if loading sets the root.
     */
    @AroundInvoke
    public Object intercept(final InvocationContext ctx) throws Exception {
        if (!(ctx.getTarget() instanceof FbsComponent)) {
            throw new IllegalStateException(String.format(
                    "%s is annotated with %s but does not implement %s.",
                    ctx.getTarget().getClass(),
                    LoadFxml.class.getSimpleName(),
                    FbsComponent.class.getSimpleName()
            ));
        }

        final FbsComponent<?> target = (FbsComponent<?>) ctx.getTarget();

        if (target.getRoot() == null) {
            // Reads LoadFxml from the runtime class; through Inherited a superclass annotation
            // also applies, and where it is only on the method, the method-level annotation is used.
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
