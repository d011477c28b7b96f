/*
 * Shows a Marc21Code by its translated text through toStringOrEmpty, not by its raw code.
 * fromString returns null for any input.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;

import javafx.util.StringConverter;

public class Marc21CodeConverter  extends StringConverter<Marc21Code> {
    @Override
    public String toString(Marc21Code object) {
        return toStringOrEmpty(object, Marc21Code::getCodeTanslation);
    }

    @Override
    public Marc21Code fromString(String string) {
        return null;
    }
}
