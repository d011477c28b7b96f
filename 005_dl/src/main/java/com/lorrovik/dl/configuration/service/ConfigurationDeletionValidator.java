/*
 * Pairs a key filter, validates, with a validate call that takes no arguments and returns nothing.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.configuration.ConfigurationKey;

public interface ConfigurationDeletionValidator {
    public boolean validates(ConfigurationKey key);
    public void validate();
}
