/*
 * Marks types or methods with a runtime JAX-RS name binding, so providers bound to it apply only
 * to them; it also carries SecurityAnnotation(secure = false).
 */
package com.lorrovik.dl.security.api;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@SecurityAnnotation(secure = false)
public @interface ServiceplatformenJwtSecured {
}
