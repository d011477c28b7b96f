/*
 * Enum with a short code per constant, returned by value(). The nested CV converter is registered
 * with autoApply, so JPA applies it to every entity attribute of this type without a per-field
 * annotation.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.EnumValue;
import com.lorrovik.dl.domain.EnumValueAttributeConverter;

import jakarta.persistence.Converter;

public enum MonoOrSerial implements EnumValue {
    MONOGRAPHY("m"), PERIODICUM("p");

    private String value;

    @Converter(autoApply = true)
    public static class CV extends EnumValueAttributeConverter<MonoOrSerial> {
    }

    MonoOrSerial(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
