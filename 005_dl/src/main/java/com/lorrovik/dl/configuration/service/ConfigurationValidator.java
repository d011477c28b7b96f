/*
 * Key filter validates, paired with validate, which receives one string value and returns nothing.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.configuration.ConfigurationKey;

public interface ConfigurationValidator {
    public boolean validates(ConfigurationKey key);
    public void validate(String value);
}
