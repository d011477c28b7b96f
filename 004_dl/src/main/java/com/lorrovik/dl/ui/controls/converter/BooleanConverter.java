/*
 * Shows a nullable Boolean as translated yes or no text, and as empty text for null.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import javafx.util.StringConverter;

public class BooleanConverter extends StringConverter<Boolean> {
    @Override
    public String toString(Boolean object) {
        if (object == null) {
            return "";
        }

        if (object) {
            return translate("general.yes");
        }

        return translate("general.no");
    }

    @Override
    public Boolean fromString(String string) {
        // Text is never parsed back into a Boolean; any input yields null.
        return null;
    }

}
