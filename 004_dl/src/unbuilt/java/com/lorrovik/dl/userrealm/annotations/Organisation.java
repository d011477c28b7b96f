/*
 * Declares a runtime-retained injection qualifier with no members, usable on fields, parameters
 * and methods to tell matching beans apart.
 */
package com.lorrovik.dl.userrealm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface Organisation {
}
