/*
 * Reads and writes BooleanAndIntegerValueConfiguration as JSON, using a new JsonObjectMapperImpl
 * for each call. A blank string maps to null and a null value maps to "", so an unset value
 * survives a round trip. isValid simply tries convertToType, so it accepts blank input and any
 * JSON the mapper can bind.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.BooleanAndIntegerValueConfiguration;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Integer configuration value that represents a boolean enabled value
 * and an integer value
 *
 */
public class BooleanAndIntegerValueTypeHandler implements ConfigurationTypeHandler<BooleanAndIntegerValueConfiguration> {


    @Override
    public BooleanAndIntegerValueConfiguration convertToType(String string) {

        // Blank covers null, "" and whitespace-only input; returning null here rather than
        // throwing is why isValid reports such strings as valid.
        if (StringUtils.isBlank(string)) {
            return null;
        }

        StringReader reader = new StringReader(string);

        try {
            return new JsonObjectMapperImpl().readValue(reader, BooleanAndIntegerValueConfiguration.class);
        } catch (IOException e) {
            // Mapper failures are wrapped in ConfigurationException, which is the only exception
            // isValid catches.
            throw new ConfigurationException("String content cannot be translated to object type.", e);
        }

    }

    @Override
    public String convertToString(BooleanAndIntegerValueConfiguration tag) {

        // Writing null as "" pairs with the blank check in convertToType, which reads "" back as
        // null.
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
    public boolean isValid(String integerValue) {
        // Validation is a full parse whose result is discarded, so its cost equals that of a real
        // conversion.
        try {
            convertToType(integerValue);
            return true;
        } catch (ConfigurationException ex) {
            return false;
        }
    }
}
