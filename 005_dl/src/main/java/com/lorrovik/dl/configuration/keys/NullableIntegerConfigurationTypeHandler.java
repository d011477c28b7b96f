/*
 * Converts between text and an Integer, treating null, the empty string and the literal "null" as
 * no value. Conversion and validation accept the same inputs, and a missing number is written back
 * as "", which reads in again as null.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Conversion from/to String and {@link Integer} type.
 * Will not throw exception when trying to convert empty String or value 'null' to Integer.
 */
class NullableIntegerConfigurationTypeHandler implements ConfigurationTypeHandler<Integer>{

    @Override
    public Integer convertToType(String value) {
        // Integer.valueOf does not trim, so " 5" is rejected, while "+5" and "-5" are accepted;
        // "2147483648" overflows int and is rejected as well.
        if(value != null && !value.isEmpty() && !value.equals("null")) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ConfigurationException("String: \""+value+"\" cannot be converted to Integer.", e);
            }
        }
        return null;
    }

    @Override
    public String convertToString(Integer number) {
        // A null Integer becomes "", which convertToType reads back as null.
        if (number != null) {
            return String.valueOf(number);
        }
        return "";
    }

    @Override
    public boolean isValid(String value) {
        // Mirrors the absent-value rule of convertToType, so both methods accept exactly the same
        // strings.
        if(value == null || value.isEmpty() || value.equals("null")){
            return true;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
