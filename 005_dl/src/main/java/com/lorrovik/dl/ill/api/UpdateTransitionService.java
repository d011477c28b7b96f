/*
 * CDI qualifier kept at runtime so injection can select an annotated bean; it applies to
 * parameters, fields, methods and types.
 */
package com.lorrovik.dl.ill.api;

import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface UpdateTransitionService {
}
