/*
 * Global counterpart of ConfigurationPropagator: it takes no agency id, only the key and its
 * string value.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.configuration.ConfigurationKey;

public interface GlobalConfigurationPropagator {
    public boolean propagates(ConfigurationKey<?> key);
    public void propagate(ConfigurationKey<?> key, String value);
}
