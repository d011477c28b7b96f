package com.lorrovik.dl.configuration.keys;

/**
 * Conversion from/to String type for password configuration values.
 */
public class PasswordConfigurationTypeHandler extends StringConfigurationTypeHandler {
}
