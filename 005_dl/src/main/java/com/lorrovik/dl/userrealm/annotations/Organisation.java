/*
 * Declares a jakarta.inject qualifier, kept at runtime and allowed on fields, parameters and
 * methods, to tell injection points apart.
 */
package com.lorrovik.dl.userrealm.annotations;

import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface Organisation {
}
