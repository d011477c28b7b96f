/*
 * CDI qualifier for data providers fetched once on login and cleared on logout; their completion
 * gates loginDataProvidersLoaded. Literal gives a runtime instance of the qualifier for
 * programmatic selection.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Login {
    public static class Literal extends AnnotationLiteral<Login> {

        private static final long serialVersionUID = 1L;
    }
}
