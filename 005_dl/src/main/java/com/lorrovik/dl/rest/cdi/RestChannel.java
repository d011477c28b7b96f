package com.lorrovik.dl.rest.cdi;

import com.lorrovik.dl.rest.RestConstants;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier selecting the REST channel a client sends its requests to, like @RestChannel("labels").
 * The <code>value</code> property identifies which slice of the REST API is targeted
 * and which configuration is used for the HTTP requests.
 */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface RestChannel {
    /**
     * Name of the REST channel
     * @return channel name
     */
    public String value();

     /**
     * REST API base path
     * @return base REST path
     */
    public String restBase() default "/rest";

    /**
     * Literal implementation for passing qualifier from programming code.
     */
    public class Literal extends AnnotationLiteral<RestChannel> implements RestChannel {

        /**
         * Backs value() so the literal compares equal to an annotation with the same channel and
         * base, which is how qualifiers are matched.
         */
        private final String value;
        private final String restBase;

        public Literal(String value) {
            // Uses the REST_BASE constant rather than the annotation default, so both must agree
            // for a literal to match a declared @RestChannel("x").
            this(value, RestConstants.REST_BASE.stringValue());
        }

        public Literal(String value, String restBase) {
            this.value = value;
            this.restBase = restBase;
        }

        @Override
        public String value() {
            return value;
        }

        @Override
        public String restBase() {
            return restBase;
        }
    }
}
