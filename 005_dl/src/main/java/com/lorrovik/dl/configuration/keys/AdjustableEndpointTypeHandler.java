/*
 * Wraps any non-null string in an AdjustableEndpoint and writes one back as its raw URL. Null is
 * rejected with ConfigurationException in both directions, and isValid checks only for null.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.AdjustableEndpoint;

public class AdjustableEndpointTypeHandler implements ConfigurationTypeHandler<AdjustableEndpoint> {

    @Override
    public AdjustableEndpoint convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("String is null and cannot be converted to AdjustableEndpoint");
        }

        return new AdjustableEndpoint(string);
    }

    @Override
    public String convertToString(AdjustableEndpoint adjustableEndpoint) {
        if (adjustableEndpoint == null) {
            throw new ConfigurationException("AdjustableEndpoint is null and cannot be converted to String");
        }
        return adjustableEndpoint.getRawUrl();
    }

    @Override
    public boolean isValid(String string) {
        return string != null;
    }


}
