/*
 * Runtime method annotation that declares JSON output; unlike the other authenticated-resource
 * annotations in this package, it has no SecurityAnnotation meta-annotation.
 */
package com.lorrovik.dl.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Target(ElementType.METHOD)
@Produces(MediaType.APPLICATION_JSON)
@Retention(RetentionPolicy.RUNTIME)
public @interface KeycloakPatronAuthenticatedResource {

}
