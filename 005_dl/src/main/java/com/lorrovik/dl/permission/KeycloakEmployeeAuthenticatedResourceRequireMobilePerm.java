/*
 * Method annotation listing the MobilePermission values a resource requires; its
 * SecurityAnnotation sets secure to true and names
 * KeycloakEmployeeAuthenticatedResourceRequireMobilePermParser to read the array.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@SecurityAnnotation(secure = true, parserType = KeycloakEmployeeAuthenticatedResourceRequireMobilePermParser.class)
public @interface KeycloakEmployeeAuthenticatedResourceRequireMobilePerm {
    MobilePermission[] value();
}
