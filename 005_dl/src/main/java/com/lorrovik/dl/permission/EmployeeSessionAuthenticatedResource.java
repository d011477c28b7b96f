/*
 * Method annotation with no members that marks a resource for employee session authentication
 * through SecurityAnnotation, declares JSON output with @Produces, and is kept at runtime.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import jakarta.ws.rs.Produces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Target({ElementType.METHOD})
@Produces(APPLICATION_JSON)
@Retention(RetentionPolicy.RUNTIME)
@SecurityAnnotation
public @interface EmployeeSessionAuthenticatedResource { }
