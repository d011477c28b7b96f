/*
 * Stores a LocalizedDataMap as a JSON array of strings. Reading parses the array into a List of
 * String and hands it to the LocalizedDataMap constructor. Writing serializes getSerializedFormats
 * back to a JSON array. Null is rejected in both directions.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.LocalizedDataMap;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class LocalizedDataMapTypeHandler implements ConfigurationTypeHandler<LocalizedDataMap> {
    @Override
    public LocalizedDataMap convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("String is null and cannot be converted to LocalizedDataMap");
        }

        try {
            // The static ListTypeReference subclass carries the full List<String> type, so Jackson
            // produces strings rather than arbitrary JSON values.
            List<String> res = new ObjectMapper().readValue(string, new ListTypeReference());
            return new LocalizedDataMap(res);
        } catch (IOException ex) {
            // The raw input string is appended to the message to help locate the failing value.
            throw new ConfigurationException("String content cannot be translated to object type. " + string, ex);
        }
    }

    @Override
    public String convertToString(LocalizedDataMap localizedDataMap) {
        if (localizedDataMap == null) {
            throw new ConfigurationException("List is null and cannot be converted to String");
        }
        try {
            return new ObjectMapper().writeValueAsString(localizedDataMap.getSerializedFormats());
        } catch (IOException ex) {
            throw new ConfigurationException("Unable to serialize localizedDataMap " + localizedDataMap, ex);
        }
    }

    /**
     * isValid only checks that the text parses as a JSON string array. It does not build a
     * LocalizedDataMap.
     */
    @Override
    public boolean isValid(String string) {
        if (string == null) {
            return false;
        }
        try {
            new ObjectMapper().readValue(string, new ListTypeReference());
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Subclassing TypeReference captures the generic type at compile time, where Jackson can read
     * it through reflection.
     */
    private static class ListTypeReference extends TypeReference<List<String>> {
    }
}
