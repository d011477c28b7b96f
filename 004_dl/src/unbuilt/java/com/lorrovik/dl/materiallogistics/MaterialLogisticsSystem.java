package com.lorrovik.dl.materiallogistics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Qualifier;

/**
 * Material Logistics System.
 */
public enum MaterialLogisticsSystem {

    /**
     * 'None' does not signify any interaction with any MLS, but rather a system agnostic default.
     */
    NONE,

    IMS,

    BLS;

    /**
     * {@code @}{@link Handles} is used to differentiate which MLS a particular piece of code is being invoked for.
     */
    @SuppressWarnings("AnnotationAsSuperInterface")
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    public @interface Handles {

        /**
         * Returns the MLS that this qualifies.
         *
         * @return the MLS that this qualifies
         */
        MaterialLogisticsSystem value();

    }

    /**
     * A class capable of instantiating {@link Handles} annotation instances.
     */
    @SuppressWarnings("AnnotationAsSuperInterface")
    public static class Literal extends AnnotationLiteral<Handles> implements Handles {

        /**
         * Set once and never changed, so a literal can be used as a lookup key for as long as it
         * lives.
         */
        private final MaterialLogisticsSystem system;

        /**
         * Instantiates a new {@link Handles} annotation type,
         * qualifying for the specific given MLS.
         *
         * @param system the MLS that this qualifies
         */
        public Literal(MaterialLogisticsSystem system) {
            this.system = system;
        }

        /**
         * Returns the MLS that this qualifies.
         *
         * @return the MLS that this qualifies
         */
        @Override
        public MaterialLogisticsSystem value() {
            return system;
        }

        /**
         * Indicates whether some other object is "equal to" this one.
         * <p>
         * Delegates to {@link AnnotationLiteral#equals(Object)}.
         *
         * @param o the reference object with which to compare.
         * @return {@code true} if this object is the same as the o
         * argument; {@code false} otherwise.
         * @see #hashCode()
         * @see java.util.HashMap
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Exact class match, so an instance of a subclass of Literal never equals a plain
            // Literal, even with the same system.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            // AnnotationLiteral compares the annotation type and the value() members, so this
            // already covers system; the check below repeats it directly.
            if (!super.equals(o)) {
                return false;
            }
            Literal literal = (Literal) o;
            // Enum constants are singletons, so == is the right comparison, and two literals built
            // with null are equal.
            return system == literal.system;
        }

        /**
         * Returns a hash code value for the object.
         * <p>
         * Delegates to {@link AnnotationLiteral#hashCode()}.
         *
         * @return a hash code value for this object.
         * @see #equals(Object)
         * @see java.util.Hashtable
         */
        @Override
        public int hashCode() {
            // Mixes the AnnotationLiteral hash with system so that equal literals, which share
            // both, always get equal hash codes.
            return Objects.hash(super.hashCode(), system);
        }

    }

}
