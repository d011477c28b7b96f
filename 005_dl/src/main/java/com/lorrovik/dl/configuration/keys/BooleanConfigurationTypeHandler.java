package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

/**
 * Boolean value configuration type handler.
 *
 * This class handles the serialization and deserialization of boolean configuration values.
 * It implements the {@link ConfigurationTypeHandler} interface to provide type-specific
 * conversion and validation methods for boolean configuration values.
 *
 * The handler supports:
 * - Converting string values to Boolean objects
 * - Converting Boolean objects to their string representation
 * - Validating string inputs as valid boolean values
 */
public class BooleanConfigurationTypeHandler implements ConfigurationTypeHandler<Boolean> {

    /**
     * Converts a string value to a Boolean object.
     *
     * This method parses the provided string and returns a Boolean object
     * representing "true" or "false". If the string cannot be interpreted as a
     * boolean value, a {@link ConfigurationException} is thrown.
     *
     * @param string The string to convert to a Boolean.
     * @return A Boolean object converted from the provided string.
     * @throws ConfigurationException If the provided string cannot be
     *                                interpreted as a boolean value.
     */
    @Override
    public Boolean convertToType(String string) {
        // Accepts only "true" or "false" in any letter case; anything else, including "yes", "1"
        // and null, throws, unlike Boolean.parseBoolean which would quietly give false.
        if (string != null && string.equalsIgnoreCase("true")) {
            return true;
        }
        if (string != null && string.equalsIgnoreCase("false")) {
            return false;
        }
        throw new ConfigurationException("Not a valid boolean encoding: " + string);
    }

    /**
     * Converts a Boolean object to its string representation.
     *
     * This method returns the string representation of the provided Boolean object.
     * If the Boolean object is null, a {@link ConfigurationException} is thrown.
     *
     * @param configuration The Boolean object to convert to a string.
     * @return A string representation of the provided Boolean object.
     * @throws ConfigurationException If the Boolean object is null.
     */
    @Override
    public String convertToString(Boolean configuration) {
        if (configuration != null) {
            return String.valueOf(configuration);
        } else {
            throw new ConfigurationException("Attempting to convert null to string.");
        }
    }

    /**
     * Checks if the provided string can be interpreted as a valid boolean value.
     *
     * This method returns true if the provided string represents either "true" or "false"
     * (ignoring case), and false otherwise.
     *
     * @param string The string to check.
     * @return true if the string is a valid boolean encoding, false otherwise.
     */
    @Override
    public boolean isValid(String string) {
        // Must accept exactly what convertToType accepts, so the two checks stay in step.
        return (string != null) && (string.equalsIgnoreCase("true") || string.equalsIgnoreCase("false"));
    }
}
