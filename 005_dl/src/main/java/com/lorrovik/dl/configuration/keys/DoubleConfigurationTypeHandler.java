/*
 * Converts between strings and Double with Double.valueOf and String.valueOf. Null in either
 * direction raises ConfigurationException.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Double configuration value type handler.
 *
 */
class DoubleConfigurationTypeHandler implements ConfigurationTypeHandler<Double> {

    @Override
    public Double convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("Attempting to convert null to Double");
        }

        try {
            // Double.valueOf trims surrounding whitespace and also accepts forms such as "1e3",
            // "NaN" and "Infinity", so " 2.5 " yields 2.5.
            return Double.valueOf(string);
        } catch (NumberFormatException ex) {
            // The offending text goes into the message and the NumberFormatException is kept as
            // the cause.
            throw new ConfigurationException("String: \"" + string + "\" cannot be converted to Double.",
                    ex);
        }
    }

    @Override
    public String convertToString(Double configuration) {
        if (configuration != null) {
            return String.valueOf(configuration);
        } else {
            throw new ConfigurationException("Attempting to convert null to String.");
        }
    }

    /**
     * Parses the same way as convertToType, so any text it accepts also converts.
     */
    @Override
    public boolean isValid(String string) {
        try {
            Double.parseDouble(string);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
