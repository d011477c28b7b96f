/*
 * Contract for JSON conversion around a Jackson ObjectMapper. Implementations supply writeValue
 * and readValue on streams, and the default encodeValue and decodeValue adapt these to strings
 * through a StringWriter and a StringReader.
 */
package com.lorrovik.dl.injectable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public interface JsonObjectMapper {
    ObjectMapper getObjectMapper();

    <T> void writeValue(Writer writer, T messageObject) throws IOException;

    default String encodeValue(Object messageObject) throws IOException {
        StringWriter w = new StringWriter();
        writeValue(w, messageObject);
        return w.toString();
    }

    <T> T readValue(Reader reader, Class<T> javaType) throws IOException;

    default <T> T decodeValue(String text, Class<T> javaType) throws IOException {
        return readValue(new StringReader(text), javaType);
    }

}
