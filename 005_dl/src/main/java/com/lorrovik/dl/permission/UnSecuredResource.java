/*
 * Method annotation with no members whose SecurityAnnotation sets secure to false, the opposite of
 * the true value used by RequirePerm.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@SecurityAnnotation(secure=false)
public @interface UnSecuredResource {
}
