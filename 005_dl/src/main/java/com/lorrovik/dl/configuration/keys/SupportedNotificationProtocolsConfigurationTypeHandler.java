package com.lorrovik.dl.configuration.keys;

/**
 * Conversion from/to String and {@link List} of {@link String} type.
 * @see ListConfigurationTypeHandler
 */
public class SupportedNotificationProtocolsConfigurationTypeHandler extends ListConfigurationTypeHandler<String> {
}
