/*
 * Method annotation listing the FBSPermission values a resource requires; its SecurityAnnotation
 * names EmployeeSessionAuthenticatedResourceRequirePermParser to read them and, unlike
 * RequirePerm, leaves secure unset.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@SecurityAnnotation(parserType = EmployeeSessionAuthenticatedResourceRequirePermParser.class)
public @interface EmployeeSessionAuthenticatedResourceRequirePerm {
    FBSPermission[] value();
}
