/*
 * Converts between strings and Long. Unlike the other numeric handlers here, it lets
 * NumberFormatException and NullPointerException propagate instead of wrapping them in
 * ConfigurationException.
 */
package com.lorrovik.dl.configuration.keys;

import java.util.Objects;

/**
 * Long value configuration type handler.
 *
 */
class LongConfigurationTypeHandler implements ConfigurationTypeHandler<Long> {

    @Override
    public Long convertToType(String string) {
        // Long.valueOf throws NumberFormatException for null as well as for malformed or
        // out-of-range text, and isValid catches exactly that exception.
        return Long.valueOf(string);
    }

    @Override
    public String convertToString(Long configuration) {
        // A null value raises NullPointerException here.
        Objects.requireNonNull(configuration);
        return String.valueOf(configuration);
    }

    @Override
    public boolean isValid(String string) {
        try {
            convertToType(string);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
