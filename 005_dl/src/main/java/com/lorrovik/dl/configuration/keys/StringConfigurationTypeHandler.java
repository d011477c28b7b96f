/*
 * Passes strings through unchanged in both directions and rejects only null, so any non-null text,
 * including "", is a valid value.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Conversion from/to String type.
 */
public class StringConfigurationTypeHandler implements ConfigurationTypeHandler<String> {

    @Override
    public String convertToType(String value) {
        if(value != null){
            return value;
        }
        throw new ConfigurationException("Attempting to convert (null) to String.");
    }

    @Override
    public String convertToString(String value) {
        // Shares the null check with convertToType, so null fails when reading and when writing.
        return convertToType(value);
    }

    @Override
    public boolean isValid(String value) {
        return value != null;
    }
}
