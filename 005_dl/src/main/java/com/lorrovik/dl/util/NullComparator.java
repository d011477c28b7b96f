package com.lorrovik.dl.util;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Comparators that sort missing values after all present ones.
 */
public final class NullComparator {

    private NullComparator() {
    }

    /**
     * Compares by the extracted key in natural order; a null element or a null key sorts last.
     */
    public static <T, U extends Comparable<? super U>> Comparator<T> comparingWithNullsLast(Function<? super T, ? extends U> keyExtractor) {
        // The outer nullsLast handles null elements, which never reach the extractor. The inner
        // one handles null keys of present elements.
        return Comparator.nullsLast(Comparator.comparing(keyExtractor, Comparator.nullsLast(Comparator.<U>naturalOrder())));
    }
}
