/*
 * Converts decimal strings to Integer values and back, and printing passes null through unchanged.
 */
package com.lorrovik.dl.auto.xml.adapter;

public class IntegerAdapter {

    public static Integer parseInteger(final String value) {
        // Throws NumberFormatException for null, empty or non-decimal text such as "12a".
        return Integer.valueOf(value);
    }

    public static String printInteger(final Integer value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
