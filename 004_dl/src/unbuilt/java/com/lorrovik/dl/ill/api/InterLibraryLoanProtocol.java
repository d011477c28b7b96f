/*
 * Lists the inter-library loan protocols and supplies a CDI qualifier, Handles, that tags a bean
 * with the protocol it serves. literal() wraps a constant in a Literal, which is an
 * AnnotationLiteral instance of Handles. Code can pass that instance at runtime to select the bean
 * for a given protocol.
 */
package com.lorrovik.dl.ill.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Qualifier;

public enum InterLibraryLoanProtocol {
    NONE,
    DANISH_ISO18626,
    NNCIP;

    public Literal literal(){
        return new Literal(this);
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    public @interface Handles {
        InterLibraryLoanProtocol value();
    }

    public static class Literal extends AnnotationLiteral<Handles> implements Handles{
        private final InterLibraryLoanProtocol protocol;

        public Literal(InterLibraryLoanProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public InterLibraryLoanProtocol value() {
            return this.protocol;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // The inherited annotation comparison runs first, and then the protocol fields must
            // match. hashCode combines the same two parts, so equal literals hash alike.
            if (!super.equals(o)) return false;
            Literal literal = (Literal) o;
            return protocol == literal.protocol;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), protocol);
        }
    }
}
