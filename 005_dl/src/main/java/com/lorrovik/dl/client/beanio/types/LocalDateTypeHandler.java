package com.lorrovik.dl.client.beanio.types;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

/**
 * Parses objects to LocalDate objects.
 *
 */
public class LocalDateTypeHandler implements TypeHandler {

    /**
     * Replaced whenever setFormat is called, so the pattern in force at parse or format time is
     * the last one set.
     */
    private DateTimeFormatter formatter;

    /**
     * Default constructor
     */
    public LocalDateTypeHandler() {
        // Set default format
        setFormat("dd.MM.yyyy");
    }

    /**
     * Sets the pattern for this formatter.
     *
     * @param format pattern for this formatter
     */
    public void setFormat(String format) {
        // An invalid pattern throws IllegalArgumentException here, before any parsing happens.
        formatter = DateTimeFormatter.ofPattern(format);
    }

    /**
     * Parses the string.
     *
     * @param text string to parse
     * @return parsed {@code LocalDate} object
     */
    @Override
    public Object parse(String text) throws TypeConversionException {

        // Blank or whitespace-only fields are read as an absent value instead of failing to parse.
        if (text == null || text.trim().isEmpty() ) {
            return null;
        } else {
            // Trimming first means " 01.02.2020 " parses with the default pattern; text that does
            // not match throws DateTimeParseException.
            return LocalDate.parse(text.trim(), formatter);
        }
    }

    /**
     * Formats the object.
     *
     * @param value the object to format
     * @return formatted string
     */
    @Override
    public String format(Object value) {
        if (value == null) {
            // Null is written as an empty string, which parse reads back as null.
            return "";
        }
        // Any other type in value causes a ClassCastException.
        return ((LocalDate)value).format(formatter);
    }

    /**
     * Returns the type handled by this TypeHandler.
     *
     * @return {@code LocalDate.class}
     */
    @Override
    public Class<?> getType() {
        return LocalDate.class;
    }
}
