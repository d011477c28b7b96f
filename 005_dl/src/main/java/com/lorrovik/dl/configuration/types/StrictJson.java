/*
 * Builds a strict Jackson reader for a given type. The reader rejects unknown properties, nulls
 * for primitive fields, scalar coercion such as the string "5" for an int, and floating-point
 * values for integer fields. Each call creates its own ObjectMapper, so no settings are shared
 * between readers. The class is package-private, so only types in this package can use it.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

final class StrictJson {

    private StrictJson () {}

    static ObjectReader readerFor(final Class<?> type) {
        return new ObjectMapper()
                .disable(MapperFeature.ALLOW_COERCION_OF_SCALARS)
                .readerFor(type)
                .with(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
                .without(DeserializationFeature.ACCEPT_FLOAT_AS_INT);
    }
}
