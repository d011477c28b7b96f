package com.lorrovik.dl.permission;

import jakarta.ws.rs.NameBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that requires that client making the request is whitelisted for participating in inter-agency calls
 */
@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AgencyWhitelisted {
    // Binding flag for the annotation. Nothing shown here reads it; the @NameBinding match is made
    // on the annotation type alone.
    boolean value() default true;
}
