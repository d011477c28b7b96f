package com.lorrovik.dl.ill.api;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

/**
 * This enum defines the protocol that is used for the inter library loans.
 */
public enum InterLibraryLoanProtocol {

    /**
     * The defaulting noop protocol
     */
    NONE,

    /**
     * The Danish ISO 18626 protocol
     */
    DANISH_ISO18626,
    /**
     * The NNCIP protocol
     */
    NNCIP;

    public static class Literal extends AnnotationLiteral<Handles> implements Handles {

        private final InterLibraryLoanProtocol protocol;

        public Literal(InterLibraryLoanProtocol protocol) {
            this.protocol = protocol;
        }

        /**
         * Adds the protocol to the AnnotationLiteral equality, so literals for different protocols
         * never compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            Literal literal = (Literal) o;
            return protocol == literal.protocol;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), protocol);
        }

        @Override
        public InterLibraryLoanProtocol value() {
            return protocol;
        }
    }

    /**
     * The qualifier to qualify by protocol
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    public @interface Handles {

        /**
         * @return The protocol that the implementation handles
         */
        InterLibraryLoanProtocol value();
    }

    /**
     * Gives a new literal on each call; literals for the same protocol compare equal.
     */
    public Literal literal() {
        return new Literal(this);
    }
}
