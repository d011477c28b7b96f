/*
 * Converts between strings and Integer with Integer.valueOf and String.valueOf. Null in either
 * direction and unparseable text raise ConfigurationException.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Integer configuration value type handler.
 *
 */
class IntegerConfigurationTypeHandler implements ConfigurationTypeHandler<Integer> {

    @Override
    public Integer convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("Attempting to convert null to Integer");
        }

        try {
            // No whitespace is trimmed, so " 5" fails while "+5" gives 5. "2147483648" exceeds
            // Integer.MAX_VALUE and fails with NumberFormatException.
            return Integer.valueOf(string);
        } catch (NumberFormatException ex) {
            throw new ConfigurationException("String: \"" + string + "\" cannot be converted to Integer.",
                    ex);
        }
    }

    @Override
    public String convertToString(Integer configuration) {
        if (configuration != null) {
            return String.valueOf(configuration);
        } else {
            throw new ConfigurationException("Attempting to convert null to String.");
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so
     * isValid(null) returns false.
     */
    @Override
    public boolean isValid(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
