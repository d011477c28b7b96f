/*
 * Qualifier for data providers that are fetched when the offline-login flag turns true and cleared
 * when it turns false.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface OfflineLogin {
    // AnnotationLiteral for this qualifier, so code can narrow a CDI selection by it at runtime.
    public static class Literal extends AnnotationLiteral<OfflineLogin> {
        private static final long serialVersionUID = 1L;
    }
}
