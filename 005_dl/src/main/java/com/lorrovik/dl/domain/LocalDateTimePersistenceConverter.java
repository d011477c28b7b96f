/*
 * JPA attribute converter that turns LocalDateTime values into SQL Timestamp values and back,
 * keeping the same date and clock fields with no time-zone shift; @Converter sets no autoApply, so
 * only attributes that name it in @Convert use it.
 */
package com.lorrovik.dl.domain;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * Converts {@link LocalDateTime} to a <b>Timestamp</b> column, null both ways.
 */
@Converter
public class LocalDateTimePersistenceConverter implements AttributeConverter<LocalDateTime, Timestamp> {
    @Override
    public Timestamp convertToDatabaseColumn(LocalDateTime entityValue) {
        // Timestamp.valueOf copies the fields as they are, so 10:00 stays 10:00 whatever the JVM's
        // zone.
        return entityValue == null ? null : Timestamp.valueOf(entityValue);
    }

    @Override
    public LocalDateTime convertToEntityAttribute(Timestamp databaseValue) {
        return databaseValue == null ? null : databaseValue.toLocalDateTime();
    }
}
