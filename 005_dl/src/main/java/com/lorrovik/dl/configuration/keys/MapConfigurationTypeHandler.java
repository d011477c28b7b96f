package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.Map;

/**
 * Conversion from/to String and {@link Map} type. Can be extended to more specific String to Map keys/values conversion
 * e.g. String to UUID ({@code Map<String,UUID>}).
 * @param <K> Class that is key reference for Map (e.g. String)
 * @param <V> Class that is value reference for Map (e.g. UUID)
 */
public abstract class MapConfigurationTypeHandler<K,V> implements ConfigurationTypeHandler<Map<K,V>>{

    /**
     * The type reference keeps the full generic map type at runtime, so Jackson can build keys of
     * K and values of V from the JSON.
     */
    private final TypeReference<Map<K,V>> typeReference;

    @JsonCreator
    public MapConfigurationTypeHandler(@JsonProperty("typeReference") TypeReference<Map<K, V>> typeReference) {
        this.typeReference = typeReference;
    }

    @Override
    public Map<K,V> convertToType(String value) {
        if(value == null){
            throw new ConfigurationException("String is null and cannot be converted to Map");
        }
        try {
            // A new ObjectMapper is made on every call. Malformed JSON, or entries that don't fit
            // K or V, surface as IOException and are rethrown as ConfigurationException.
            return new ObjectMapper().readValue(value, typeReference);
        } catch (IOException e) {
            throw new ConfigurationException("String content cannot be translated to object type.", e);
        }
    }

    @Override
    public String convertToString(Map<K, V> map) {
        if(map == null){
            throw new ConfigurationException("Map is null and cannot be converted to String");
        }
        try {
            // Indentation is off, so the map is written as single-line JSON.
            return new ObjectMapper().configure(SerializationFeature.INDENT_OUTPUT, false)
                .writeValueAsString(map);
        } catch (IOException e) {
            throw new ConfigurationException(
                "Object cannot directly be translated into a JSON string."
                    +"Possible solution is annotating elements' class for Jackson serialization.",e);
        }
    }

    @Override
    public boolean isValid(String value) {
        if(value == null){
            return false;
        }
        try {
            // The same full parse as convertToType, so a true result means convertToType succeeds
            // on the same string.
            new ObjectMapper().readValue(value, typeReference);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
