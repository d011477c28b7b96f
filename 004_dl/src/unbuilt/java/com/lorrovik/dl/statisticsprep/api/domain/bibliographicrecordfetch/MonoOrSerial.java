/*
 * Two constants stored as the codes "m" and "p" returned by value(); because CV is an autoApply
 * converter, JPA uses it for every MonoOrSerial entity attribute.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.EnumValue;
import com.lorrovik.dl.domain.EnumValueAttributeConverter;

import javax.persistence.Converter;

public enum MonoOrSerial implements EnumValue {
    MONOGRAPHY("m"),
    PERIODICUM("p");

    @Converter(autoApply = true)
    public static class CV extends EnumValueAttributeConverter<MonoOrSerial> {}

    private String value;

    MonoOrSerial(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
