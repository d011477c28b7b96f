/*
 * Turns enum constants into translated labels, and text back into constants by name, using a key
 * prefix held in a string property.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.util.StringConverter;

public class EnumConverter<EnumType extends Enum<EnumType>> extends StringConverter<EnumType> {

    private Class<EnumType> enumClass;
    /**
     * The prefix defaults to empty, so with the no-argument constructor toString looks up keys
     * that are just the constant's name.
     */
    private StringProperty propertyPath = new SimpleStringProperty("");

    public EnumConverter() {
    }

    public EnumConverter(Class<EnumType> enumClass, StringProperty propertyPath) {
        this.enumClass = enumClass;
        this.propertyPath = propertyPath;

    }

    @Override
    public String toString(EnumType object) {
        if (object == null) {
            return "";
        }
        // A non-null prefix is joined straight onto the constant name with no dot, so prefix
        // "status." and constant OPEN give key "status.OPEN". Only a null prefix value falls back
        // to the class-name key below.
        if (propertyPath.get() != null) {

            return translate(propertyPath.get() + object.name());
        }

        return translate(object.getClass().getName() + "." + object.name());
    }

    @Override
    public EnumType fromString(String string) {
        // Removes every occurrence of the prefix, then resolves the remaining text as a constant
        // of enumClass; Enum.valueOf throws IllegalArgumentException for an unknown name.
        return Enum.valueOf(enumClass, string.replace(propertyPath.get(), ""));
    }
}
