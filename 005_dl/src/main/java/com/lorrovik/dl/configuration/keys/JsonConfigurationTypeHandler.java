/*
 * Generic JSON handler that binds a string to the class given at construction, using a new
 * JsonObjectMapperImpl for each call. A blank string maps to null and a null value maps to "", so
 * an unset value round-trips. isValid attempts a full conversion and reports false only when
 * ConfigurationException is thrown.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.commons.lang3.StringUtils;

public class JsonConfigurationTypeHandler<T> implements ConfigurationTypeHandler<T> {
    /**
     * The target class Jackson binds to; exposed through getType.
     */
    private final Class<T> type;

    public JsonConfigurationTypeHandler(Class<T> type) {
        this.type = type;
    }

    @Override
    public T convertToType(final String string) {

        // A blank input returns null instead of failing, so isValid accepts null, "" and
        // whitespace-only strings.
        if (StringUtils.isBlank(string)) {
            return null;
        }

        StringReader reader = new StringReader(string);

        try {
            return new JsonObjectMapperImpl().readValue(reader, type);
        } catch (IOException e) {
            // Any read failure is rethrown as ConfigurationException, which is what isValid
            // catches.
            throw new ConfigurationException("String content cannot be translated to object type.", e);
        }
    }

    @Override
    public String convertToString(T tag) {
        // Null is written as "", which convertToType reads back as null.
        if (null == tag) {
            return "";
        }

        try {
            StringWriter sw = new StringWriter();
            new JsonObjectMapperImpl().writeValue(sw, tag);
            return sw.toString();
        } catch (IOException e) {
            throw new ConfigurationException("Object cannot directly be translated into a JSON string." +
                    "Possible solution is annotating elements' class for Jackson serialization.", e);
        }
    }

    @Override
    public boolean isValid(final String string) {
        try {
            convertToType(string);
            return true;
        } catch (ConfigurationException ex) {
            return false;
        }
    }

    /**
     * Exposes the bound class so callers can see which type the handler produces.
     */
    public Class<T> getType() {
        return type;
    }
}
