/*
 * Converts between a comma-separated list of enum constant names and a List of that enum, for keys
 * that allow several enum values at once. convertToType and isValid both split on commas and
 * compare each part with the constant names of enumType, and convertToString joins names back with
 * commas. The empty string stands for an empty list in both directions, so an empty list survives
 * a round trip.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Conversion from/to String (comma seperated with enum names) and List
 * of enum type ({@code List<type>}) to be used for multiselection of enum configuration.
 */
public class MultiEnumConfigurationTypeHandler<T extends Enum<T>> implements ConfigurationTypeHandler<List<T>>{

    /**
     * Supplies the constants through getEnumConstants, so the accepted names are exactly the
     * enum's declared names, case-sensitive.
     */
    private final Class<T> enumType;

    public MultiEnumConfigurationTypeHandler(Class<T> enumType) {
        this.enumType = enumType;
    }

    @Override
    public List<T> convertToType(String value) {
        if(value == null){
            throw new ConfigurationException("String is null and cannot be converted to enum of type: "+ enumType);
        }

        // An empty string maps to an empty list; convertToString turns an empty or null list into
        // "", which comes back here as an empty list.
        if(value.isEmpty()){
            return Collections.emptyList();
        }

        // Builds a name-to-constant lookup on each call; enum names are unique, so toMap never
        // sees a duplicate key.
        Map<String,T> enumConstantMap = Arrays.stream(enumType.getEnumConstants())
            .collect(Collectors.toMap(T::name, Function.identity()));
        // split drops trailing empty strings, so "A,B," yields [A, B], while "A,,B" keeps an empty
        // part and fails; "A, B" fails because spaces are not trimmed.
        List<String> typesAsStrings = Arrays.asList(value.split(","));
        // Every part is checked before any mapping, so a bad name fails the whole call and no
        // partial list is returned.
        for (String typeString : typesAsStrings) {
            if (!enumConstantMap.containsKey(typeString)) {
                throw new ConfigurationException("Not a valid value for enum type: {}" + typeString);
            }
        }

        // Order and duplicates are kept, so "A,A" gives [A, A].
        return typesAsStrings.stream()
            .map(enumConstantMap::get)
            .collect(Collectors.toList());
    }

    @Override
    public String convertToString(List<T> ts) {
        if(ts == null){
            return "";
        }
        return ts.stream()
            .map(T::name)
            .collect(Collectors.joining(","));
    }

    @Override
    public boolean isValid(String value) {
        // Uses the same comma splitting as convertToType, so any non-empty string accepted here
        // also converts without error.
        List<String> enumConstantsAsStrings = Arrays.stream(enumType.getEnumConstants())
            .map(T::name)
            .collect(Collectors.toList());

        if(value.isEmpty()){
            return true;
        }
        return Arrays.stream(value.split(","))
            .allMatch(s -> enumConstantsAsStrings.contains(s));
    }

    public Class<T> getEnumType() {
        return enumType;
    }
}
