/*
 * Parameter annotation with no members, marked as an InstitutionAnnotation and kept at runtime so
 * reflection can find the resource parameter it labels.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.InstitutionAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@InstitutionAnnotation
public @interface Library {}
