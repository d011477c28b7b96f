/*
 * Converts between text holding a whole-number percentage and a Vat value built with Vat.of, and
 * writes it back using vat.value(). Null is rejected in both directions.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.domain.vat.Vat;

/**
 * Conversion from/to String and {@link Vat} type.
 */
public class VatPercentageConfigurationTypeHandler implements ConfigurationTypeHandler<Vat> {

    @Override
    public Vat convertToType(String value) {
        if(value == null){
            throw new ConfigurationException("Attempting to convert null to Vat");
        }
        try{
            // Integer.valueOf rejects decimals such as "12.5" and surrounding spaces such as "
            // 25"; such input becomes a ConfigurationException.
            return Vat.of(Integer.valueOf(value));
        } catch (NumberFormatException e) {
            throw new ConfigurationException("String: \""+value+"\" cannot be converted to Vat.", e);
        }
    }

    @Override
    public String convertToString(Vat vat) {
        if(vat!=null){
            return String.valueOf(vat.value());
        }
        throw new ConfigurationException("Attempting to convert null to String.");
    }

    @Override
    public boolean isValid(String value) {
        // Only checks that the text parses as an int; null gives false, because parseInt throws
        // NumberFormatException for null.
        try{
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
