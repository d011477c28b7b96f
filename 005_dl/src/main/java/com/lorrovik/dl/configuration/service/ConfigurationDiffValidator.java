package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.configuration.ConfigurationKey;

/**
 * A ConfigurationDiffValidator is responsible for ensuring that an invariant over a configuration value
 * holds in the transition from one value to another.
 */
public interface ConfigurationDiffValidator {
    /**
     * Only validators that return true here are expected to be asked to validate the transition
     * for this key.
     */
    public boolean validates(ConfigurationKey key);
    /**
     * Both values are raw strings; agencyValueInserted tells the validator whether an agency value
     * is being newly inserted rather than replacing one.
     */
    public void validate(String previousValue, String newValue, boolean agencyValueInserted);
}
