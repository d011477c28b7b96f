/*
 * Converts between strings in day-month-year form and LocalDate. A blank string maps to null, a
 * null date maps to "", and isValid treats blank as valid, so all three methods agree on the empty
 * case.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.apache.commons.lang3.StringUtils;

/**
 * LocalDate configuration value type handler.
 *
 */
class LocalDateConfigurationTypeHandler implements ConfigurationTypeHandler<LocalDate> {

    /**
     * The formatter needs a two-digit day, a two-digit month and a four-digit year, joined by
     * hyphens, so a day written without a leading zero is rejected. DateTimeFormatter is
     * immutable, which lets one static instance serve every call.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public LocalDate convertToType(String string) {
        if (StringUtils.isBlank(string)) {
            return null;
        }

        try {
            return LocalDate.parse(string, DATE_FORMATTER);
        } catch (DateTimeParseException ex) {
            // The parse exception is kept as the cause for diagnosing the bad input.
            throw new ConfigurationException("Not a valid date encoding: " + string, ex);
        }
    }

    @Override
    public String convertToString(LocalDate configuration) {
        if (configuration != null) {
            return configuration.format(DATE_FORMATTER);
        } else {
            return "";
        }
    }

    @Override
    public boolean isValid(String string) {
        // The blank case returns true to match convertToType, which reads blank as null rather
        // than throwing.
        if (StringUtils.isBlank(string)) {
            return true;
        }

        try {
            LocalDate.parse(string, DATE_FORMATTER);
            return true;
        } catch (DateTimeParseException ex) {
            return false;
        }
    }
}
