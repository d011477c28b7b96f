// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.jaxrs.security.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an annotation of REST method parameters that carry the institution (library) asked for. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface InstitutionAnnotation {
}
