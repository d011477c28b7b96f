package com.lorrovik.dl.configuration.keys;

/**
 * Interface representing a configuration keys type handler.
 *
 * Configuration values are handled as Strings and it is up to the code that
 * consumes the configuration to parse them to the appropiate type. This
 * interface centralizes this convertion for each configuration type so it
 * can be reused.
 *
 * @param <T> parsed value type.
 */
public interface ConfigurationTypeHandler<T>{

    /**
     * Converts a String value to the configuration type.
     * The string should be valid for the configuration type.
     * This can be verified with {@link #isValid(java.lang.String) }.
     *
     * @param string string value to convert.
     * @return parsed configuration value.
     * @throws com.lorrovik.dl.configuration.ConfigurationException if string parsing fails.
     */
    public T convertToType(final String string);

    /**
     * Converts a configuration type to a String.
     *
     * @param configuration configuration value to convert.
     * @return string representation of the configuration value
     * @throws com.lorrovik.dl.configuration.ConfigurationException if configuration parsing fails.
     */
    public String convertToString(final T configuration);

    /**
     * Verifies if a string is a valid encoding for the configuration value.
     *
     * @param string string to validate.
     * @return true if string is a valid value for the configuration, false otherwise.
     */
    public boolean isValid(final String string);

}
