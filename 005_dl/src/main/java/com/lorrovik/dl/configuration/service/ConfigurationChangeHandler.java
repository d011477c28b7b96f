/*
 * Declares a key-filtered callback: handles says whether a key is covered, and handle receives the
 * agency, the key, and the current and old values as strings.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

public interface ConfigurationChangeHandler {
    public boolean handles(ConfigurationKey<?> key);
    public void handle(AgencyId agencyId, ConfigurationKey<?> key, String currentValue, String oldValue);
}
