/*
 * Method marker that keeps runtime retention, declares JSON responses and carries
 * SecurityAnnotation, so reflective lookups of that meta-annotation will match it.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Target(ElementType.METHOD)
@Produces(MediaType.APPLICATION_JSON)
@Retention(RetentionPolicy.RUNTIME)
@SecurityAnnotation
public @interface KeycloakCitizenAuthenticatedResource {

}
