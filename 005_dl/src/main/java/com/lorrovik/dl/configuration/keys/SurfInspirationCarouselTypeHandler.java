/*
 * Converts between JSON text and a list of carousel search entries and adds two checks on reading:
 * the list may hold at most NUMBER_OF_ALLOWED_OBJECTS entries, and each entry needs a CQL query
 * and a header. The list parsing of the base class is reused through a type reference to the
 * concrete element type, and an overridden mapper writes indented JSON.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.CQLSearchConfiguration;
import com.lorrovik.dl.exceptions.ErrorType;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;

/**
 * Conversion from/to String and {@link List} of {@link CQLSearchConfiguration} type.
 * @see ListConfigurationTypeHandler
 */
public class SurfInspirationCarouselTypeHandler
    extends ListConfigurationTypeHandler<CQLSearchConfiguration> {

    /**
     * This is the upper limit checked on reading; 18 entries pass and 19 fail.
     */
    public static final Integer NUMBER_OF_ALLOWED_OBJECTS = 18;

    @Override
    public List<CQLSearchConfiguration> convertToType(String value) {

        // The base class does the JSON parsing; the checks below run only on a successfully parsed
        // list.
        List<CQLSearchConfiguration> cqlSearchConfiguration = super.convertToType(value);
        // The size check runs first, so a 19-entry list reports TOO_LONG even if some entries also
        // lack fields.
        ensureAllowedNumberOfFields(cqlSearchConfiguration);
        ensureRequiredField(cqlSearchConfiguration);
        return cqlSearchConfiguration;
    }

    private void ensureRequiredField(List<CQLSearchConfiguration> cqlSearchConfiguration){
        for (CQLSearchConfiguration configuration : cqlSearchConfiguration) {
            // An entry with a header but a null CQL query, or the reverse, fails the whole list
            // with the INVALID error type.
            if(configuration.getCql() == null || configuration.getHeader() == null){
                throw new ConfigurationException(ErrorType.SURF_INSPIRATIONAL_CAROUSEL_CONFIGURATION_INVALID,
                    "Object: \"" + configuration + "\" does not contain required fields");
            }
        }
    }

    private void ensureAllowedNumberOfFields(List<CQLSearchConfiguration> cqlSearchConfiguration){
        if(cqlSearchConfiguration.size() > NUMBER_OF_ALLOWED_OBJECTS){
            throw new ConfigurationException(ErrorType.SURF_INSPIRATIONAL_CAROUSEL_CONFIGURATION_TOO_LONG,
                "List contains more than the 18 allowed elements");
        }
    }

    /**
     * The TypeReference subclass captures List<CQLSearchConfiguration> as its generic superclass,
     * so Jackson builds CQLSearchConfiguration elements instead of plain maps.
     */
    protected TypeReference<List<CQLSearchConfiguration>> getListTypeReference(){
        return new ListTypeReference();
    }

    /**
     * Builds a new mapper on each call with INDENT_OUTPUT enabled, so JSON written with it spans
     * several indented lines.
     */
    protected ObjectMapper getObjectMapper(){
        return new ObjectMapper().configure(SerializationFeature.INDENT_OUTPUT, true);
    }

    private static class ListTypeReference extends TypeReference<List<CQLSearchConfiguration>> {
        //Empty
    }
}
