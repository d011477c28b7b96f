package com.lorrovik.dl.util;

import java.lang.annotation.Annotation;

/**
 * Looks up beans in the running CDI container (Weld SE in the client) from code that is not itself
 * injected, such as static fields, controls built by FXML and plain helper objects.
 */
public final class CDI {

    private CDI() {
    }

    /**
     * Returns a contextual instance of the bean of the given type with the given qualifiers.
     *
     * @throws IllegalStateException when no container is running
     * @throws jakarta.enterprise.inject.UnsatisfiedResolutionException when no bean matches
     */
    public static <T> T getBean(Class<T> type, Annotation... qualifiers) {
        // Named in full because this class has the same simple name. If more than one bean
        // matches, get() throws AmbiguousResolutionException.
        return jakarta.enterprise.inject.spi.CDI.current().select(type, qualifiers).get();
    }
}
