/*
 * Shows a material type by its display value for the JVM default locale, through toStringOrEmpty.
 * fromString returns null for every input.
 */
package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.Locale;

import javafx.util.StringConverter;

public class MaterialTypeConverter extends StringConverter<MaterialType> {

    @Override
    public String toString(MaterialType materialType) {
        // The locale is read on each call, so a later change to the default locale changes the
        // labels shown after it.
        return toStringOrEmpty(materialType, m -> m.getDisplayValue(Locale.getDefault()));
    }

    @Override
    public MaterialType fromString(String s) {
        return null;
    }
}
