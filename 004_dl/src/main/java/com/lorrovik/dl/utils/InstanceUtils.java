/*
 * Borrows one bean from a CDI Instance and hands it to the caller's function or consumer. It then
 * destroys the bean in a finally block, so the bean is released even when the callback throws.
 */
package com.lorrovik.dl.utils;

import java.util.function.Consumer;
import java.util.function.Function;

import jakarta.enterprise.inject.Instance;

public final class InstanceUtils {
    private InstanceUtils() {
    }

    public static <T, V> V extractAndDestroy(Instance<T> instance, Function<T, V> valueExtractor) {
        T t = instance.get();
        try {
            return valueExtractor.apply(t);
        } finally {
            instance.destroy(t);
        }
    }

    public static <T> void useAndDestroy(Instance<T> instance, Consumer<T> block) {
        T t = instance.get();
        try {
            block.accept(t);
        } finally {
            instance.destroy(t);
        }
    }

}
