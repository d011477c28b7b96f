package com.lorrovik.dl.template.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates getters on {@link TemplateDataModel} implementations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DocTemplateDataModel {

    /**
     * Description of what the data being returned by the method is.
     */
    String description();

    /**
     * An example of a returned value.
     */
    String example() default "";

    /**
     * Message key used for translation.
     */
    String translation() default "";

    /**
     * Cardinality of the returned value.
     */
    Cardinality cardinality() default Cardinality.ONE_TO_ONE;

    // Each constant holds the multiplicity notation shown in the documentation, for example "0..1"
    // for a value that may be missing.
    enum Cardinality {
        ZERO_TO_ONE("0..1"),
        ZERO_TO_MANY("0..*"),
        ONE_TO_ONE("1..1"),
        ONE_TO_MANY("1..*");

        private final String stringRepresentation;

        Cardinality(String stringRepresentation) {
            this.stringRepresentation = stringRepresentation;
        }

        public String getStringRepresentation() {
            return stringRepresentation;
        }
    }
}
