package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * List type configuration handler, it is up to the consumer of the configuration to handle
 * the content as expected.
 *
 * Note: List are serialized as JSON objects to allow complex nested types in the list.
 *
 * @param <E> element type contained in the list
 *
 */
public class ListConfigurationTypeHandler<E> implements ConfigurationTypeHandler<List<E>> {

    /**
     * Values are stored as a JSON array, e.g. ["a","b"]; the text "null" parses to a null list.
     */
    @Override
    public List<E> convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("String is null and cannot be converted to List");
        }

        try {
            return new ObjectMapper().readValue(string, getListTypeReference());
        } catch (IOException ex) {
            throw new ConfigurationException("String content cannot be translated to object type.", ex);
        }
    }

    @Override
    public String convertToString(List<E> configuration) {
        if (configuration == null) {
            throw new ConfigurationException("List is null and cannot be converted to String");
        }

        try {
            return getObjectMapper().writeValueAsString(configuration);
        } catch (IOException ex) {
            throw new ConfigurationException("Object cannot directly be translated into a JSON string." +
                    "Possible solution is annotating elements' class for Jackson serialization.", ex);
        }
    }

    @Override
    public boolean isValid(String string) {
        if (string == null) {
            return false;
        }
        try {
            new ObjectMapper().readValue(string, getListTypeReference());
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Overridable so subclasses can use a configured mapper for writing; reading always uses a
     * plain ObjectMapper.
     */
    protected ObjectMapper getObjectMapper() {
        return new ObjectMapper();
    }

    /**
     * Subclasses override this with a static concrete subclass; this generic one leaves E
     * unresolved, so Jackson builds plain maps and strings.
     */
    protected TypeReference<List<E>> getListTypeReference() {
        return new ListTypeReference();
    }

    private class ListTypeReference extends TypeReference<List<E>> {
    }

}
