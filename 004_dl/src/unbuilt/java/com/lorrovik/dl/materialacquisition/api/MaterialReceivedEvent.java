/*
 * Defines a CDI qualifier, retained at runtime, for fields and parameters, to tell apart injection
 * points of identical types.
 */
package com.lorrovik.dl.materialacquisition.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
public @interface MaterialReceivedEvent {
}
