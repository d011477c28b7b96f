/*
 * Names the material logistics systems and provides a CDI qualifier keyed by one of them, so beans
 * can be tagged with @Handles(IMS) or @Handles(BLS). Literal builds that qualifier as an object at
 * runtime, which lets code pick a bean from a system value known only while running.
 */
package com.lorrovik.dl.materiallogistics;

import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

public enum MaterialLogisticsSystem {
    NONE,
    IMS,
    BLS;

    @Qualifier
    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Handles {
        MaterialLogisticsSystem value();
    }

    /**
     * Equal only to another Literal of the same class whose annotation member and system both
     * match. hashCode mixes in the same field, so equal literals hash alike.
     */
    public static class Literal extends AnnotationLiteral<Handles> implements Handles {
        private final MaterialLogisticsSystem system;

        public Literal(final MaterialLogisticsSystem system) {
            this.system = system;
        }

        @Override
        public MaterialLogisticsSystem value() {
            return system;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            Literal literal = (Literal) o;
            return system == literal.system;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), system);
        }
    }
}
