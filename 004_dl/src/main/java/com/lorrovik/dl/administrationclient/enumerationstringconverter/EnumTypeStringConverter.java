/*
 * Converts enum constants to and from display strings for JavaFX controls. toString translates the
 * key propertyPath + name and returns "" for null. fromString maps a string back to a constant of
 * the given class.
 */
package com.lorrovik.dl.administrationclient.enumerationstringconverter;

import com.lorrovik.dl.translation.client.Translations;

import javafx.util.StringConverter;

public class EnumTypeStringConverter<EnumType extends Enum<EnumType>> extends StringConverter<EnumType> {

    private String propertyPath;
    private Class<EnumType> enumClass;

    public EnumTypeStringConverter(Class<EnumType> enumClass, String propertyPath) {
        this.enumClass = enumClass;
        this.propertyPath = propertyPath;
    }

    @Override
    public String toString(EnumType object) {
        if (object == null) {
            return "";
        }
        // No separator is added, so the path must already end with one: with path "status." and
        // OPEN the key is "status.OPEN".
        return Translations.translate(propertyPath + object.name());
    }

    @Override
    public EnumType fromString(String string) {
        // Every occurrence of propertyPath is removed and the remainder is looked up by constant
        // name. A remainder that names no constant makes Enum.valueOf throw
        // IllegalArgumentException, and a null string throws NullPointerException.
        return Enum.valueOf(enumClass, string.replace(propertyPath, ""));
    }

}
