/*
 * Method annotation with no members that declares JSON output through @Produces; unlike its
 * sibling resource annotations, it carries no SecurityAnnotation.
 */
package com.lorrovik.dl.permission;

import jakarta.ws.rs.Produces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Target({ElementType.METHOD})
@Produces(APPLICATION_JSON)
@Retention(RetentionPolicy.RUNTIME)
public @interface KeycloakPatronAuthenticatedResource {}
