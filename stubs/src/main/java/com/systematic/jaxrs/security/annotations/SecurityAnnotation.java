// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.jaxrs.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation as a security annotation of REST methods. secure=false opens the method;
 * parserType reads the permissions the annotation requires.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SecurityAnnotation {

    boolean secure() default true;

    @SuppressWarnings("rawtypes")
    Class<? extends SecurityAnnotationParser> parserType() default SecurityAnnotationParser.class;
}
