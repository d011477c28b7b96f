/*
 * Runtime name-binding marker for resource types and methods, so that providers bound to the same
 * annotation apply there; it carries SecurityAnnotation with secure set to false.
 */
package com.lorrovik.dl.security.api;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import jakarta.ws.rs.NameBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.TYPE,
    ElementType.METHOD
})
@SecurityAnnotation(secure = false)
public @interface ServiceplatformenJwtSecured {
}
