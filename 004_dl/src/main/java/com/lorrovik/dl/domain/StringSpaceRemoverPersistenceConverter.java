package com.lorrovik.dl.domain;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import org.apache.commons.lang3.StringUtils;

/**
 * Simple converter to remove spaces on beginning and end of string fields.
 */
@Converter
public class StringSpaceRemoverPersistenceConverter implements AttributeConverter<String, String> {

    @Override
    public String convertToDatabaseColumn(final String str) {
        // Trims only on write, and null stays null, so values read back keep whatever spacing is
        // already stored.
        return StringUtils.trim(str);
    }

    @Override
    public String convertToEntityAttribute(final String str) {
        // Returns the stored value unchanged, which keeps the conversion to one direction only.
        return str;
    }

}
