package com.lorrovik.dl.util;

import java.util.function.Predicate;

/**
 * Predicate helpers for use with method references, e.g. {@code filter(negate(Response::isSuccessful))}.
 */
public final class PredicatesUtil {

    private PredicatesUtil() {
    }

    /**
     * A bare method reference has no type until it has a target. Response::isSuccessful.negate()
     * does not compile, but passing it here gives it one.
     */
    public static <T> Predicate<T> negate(Predicate<T> predicate) {
        return predicate.negate();
    }
}
