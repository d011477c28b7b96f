// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field to be filled from the named record field(s). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extract {

    BibliographicRecordField[] value();
}
