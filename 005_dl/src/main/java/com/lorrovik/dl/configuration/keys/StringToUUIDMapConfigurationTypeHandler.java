package com.lorrovik.dl.configuration.keys;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;
import java.util.UUID;

/**
 * Conversion from/to String and {@link Map} type of {@link String} and {@link UUID}
 * {@code Map<String,UUID>}.
 */

public class StringToUUIDMapConfigurationTypeHandler
    extends MapConfigurationTypeHandler<String, UUID> {

    public StringToUUIDMapConfigurationTypeHandler() {
        // The subclassed reference keeps Map<String, UUID> at runtime, so values must parse as
        // UUIDs or conversion fails.
        super(new StringUUIDMapTypeReference());
    }

    private static class StringUUIDMapTypeReference extends TypeReference<Map<String, UUID>> {
        //Empty
    }
}
