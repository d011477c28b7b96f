/*
 * Converts between text and a Double, treating null, the empty string and the literal "null" as no
 * value. Conversion and validation accept the same inputs, and a missing number is written back as
 * "", which reads in again as null.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Conversion from/to String and {@link Double} type.
 * Will not throw exception when trying to convert empty String or value 'null' to Double.
 */
class NullableDoubleConfigurationTypeHandler implements ConfigurationTypeHandler<Double> {

    @Override
    public Double convertToType(String value) {
        // Only these three spellings count as absent; "NULL" goes on to Double.valueOf and fails.
        // Double.valueOf trims surrounding whitespace, so " 1.5 " gives 1.5, and it also accepts
        // "NaN" and "Infinity".
        if (value != null && !value.isEmpty() && !value.equals("null")) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ConfigurationException("String: \"" + value + "\" cannot be converted to Double.", e);
            }
        }
        return null;
    }

    @Override
    public String convertToString(Double number) {
        if (number != null) {
            // String.valueOf gives forms such as "1.0" or "1.0E10", which Double.valueOf reads
            // back to the same value.
            return String.valueOf(number);
        }
        return "";
    }

    @Override
    public boolean isValid(String value) {
        // Mirrors convertToType, so whatever is valid here converts without throwing.
        if (value == null || value.isEmpty() || value.equals("null")) {
            return true;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
