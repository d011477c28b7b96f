package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;

import java.util.stream.Stream;

/**
 * Enum type configuration handler. The type of this handler represents one value
 * of the enum this was created for.
 *
 * @param <T> enumeration type.
 */
public class EnumConfigurationTypeHandler<T extends Enum<T>> implements ConfigurationTypeHandler<T> {

    private final Class<T> enumType;
    /**
     * Read back through addEmptyValue(); the parsing methods below never consult it.
     */
    private final boolean emptyValue;

    /**
     * Creates a new instance of the handler.
     *
     * @param enumType enumeration type to be parsed by this handler.
     */
    public EnumConfigurationTypeHandler(final Class<T> enumType) {
        this(enumType, false);
    }

    /**
     * Creates a new instance of the handler.
     *
     * @param enumType enumeration type to be parsed by this handler.
     * @param addEmptyValue indicates if allows empty values in the enumeration.
     */
    public EnumConfigurationTypeHandler(final Class<T> enumType, boolean addEmptyValue) {
        this.enumType = enumType;
        this.emptyValue = addEmptyValue;
    }

    @Override
    public T convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("String is null and cannot be converted to enum of type: " + enumType);
        }
        // An empty string always maps to null, whatever emptyValue is set to, and convertToString
        // turns null back into "".
        if (string.isEmpty()) {
            return null;
        }

        // Matching is by exact, case-sensitive constant name; toString() overrides play no part.
        return Stream.of(enumType.getEnumConstants())
                .filter(value -> value.name().equals(string))
                .findFirst()
                .orElseThrow(() -> new ConfigurationException("Not a valid value for enum type: " + enumType.getName()));
    }

    @Override
    public String convertToString(T configuration) {
        if (configuration == null) {
            return "";
        }
        return configuration.name();
    }

    /**
     * Empty string is rejected here even though convertToType accepts it, so the two disagree on
     * "".
     */
    @Override
    public boolean isValid(String string) {
        return Stream.of(enumType.getEnumConstants())
                .map(Enum::name)
                .anyMatch(value -> value.equals(string));
    }

    public Class<T> getEnumType() {
        return enumType;
    }

    public boolean addEmptyValue() {
        return emptyValue;
    }
}
