// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.jaxrs.security.annotations;

import java.lang.annotation.Annotation;

/** Reads the permissions P a security annotation A requires. */
public interface SecurityAnnotationParser<P, A extends Annotation> {

    P[] parse(A annotation);
}
