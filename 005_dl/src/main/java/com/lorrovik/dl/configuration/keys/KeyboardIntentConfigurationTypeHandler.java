package com.lorrovik.dl.configuration.keys;

/**
 * List of strings configuration handler.
 */
public class KeyboardIntentConfigurationTypeHandler extends ListConfigurationTypeHandler<String> {
}
