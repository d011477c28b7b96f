/*
 * Converts between XML text and LocalDateTime for every field annotated with Adapter1. Each
 * direction is handed to ImplicitUtcLocalDateTimeConverter, so parsing and printing follow one
 * shared rule.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import com.lorrovik.dl.auto.xml.adapter.ImplicitUtcLocalDateTimeConverter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDateTime;

public class Adapter1
    extends
    XmlAdapter<String, LocalDateTime> {

    @Override
    public LocalDateTime unmarshal(final String value) {
        return (ImplicitUtcLocalDateTimeConverter.parseLocalDateTime(value));
    }

    @Override
    public String marshal(final LocalDateTime value) {
        return (ImplicitUtcLocalDateTimeConverter.printLocalDateTime(value));
    }

}
