package com.lorrovik.dl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into consecutive sublists, for sending large amounts to the server in batches.
 */
public final class PartitionUtil {

    private PartitionUtil() {
    }

    /**
     * Consecutive sublists of {@code size} elements; only the last may be shorter.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        checkSize(size);
        List<List<T>> partitions = new ArrayList<>();
        // An empty list gives an empty result.
        for (int from = 0; from < list.size(); from += size) {
            // Copied because subList is only a view. Later structural changes to the source would
            // otherwise break the partitions.
            partitions.add(new ArrayList<>(list.subList(from, Math.min(from + size, list.size()))));
        }
        return partitions;
    }

    /**
     * As few sublists as possible of at most {@code maxSize} elements, with sizes differing by at
     * most one: 301 elements with a maximum of 300 give 151 and 150, not 300 and 1.
     */
    public static <T> List<List<T>> partitionEvenly(List<T> list, int maxSize) {
        checkSize(maxSize);
        // Ceiling division: (301 + 299) / 300 = 2. An empty list gives 0, so the loop below never
        // divides by count.
        int count = (list.size() + maxSize - 1) / maxSize;
        List<List<T>> partitions = new ArrayList<>(count);
        int from = 0;
        for (int i = 0; i < count; i++) {
            // the first (size % count) parts take one element more
            int length = list.size() / count + (i < list.size() % count ? 1 : 0);
            // Lengths add up to list.size(), so from ends exactly at the end. For 301 elements:
            // 150 + 1 = 151, then 150.
            partitions.add(new ArrayList<>(list.subList(from, from + length)));
            from += length;
        }
        return partitions;
    }

    private static void checkSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("Partition size must be positive: " + size);
        }
    }
}
