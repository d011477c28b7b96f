/*
 * Renders a ValueOfValueSet as its display name in the default locale's language or a similar one,
 * falling back to its URI when no name exists, and renders a null value as an empty string.
 * Parsing text back is unsupported and throws.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;

import java.util.Locale;

import javafx.util.StringConverter;

public class ValueSetConverter extends StringConverter<ValueOfValueSet> {
    @Override
    public String toString(ValueOfValueSet valueOfValueSet) {
        if (valueOfValueSet != null) {
            String displayName = valueOfValueSet.getDisplayNameForLanguageOrSimilarLanguage(Locale.getDefault().getLanguage());
            return displayName != null ? displayName : valueOfValueSet.getUri();
        }
        return "";
    }

    @Override
    public ValueOfValueSet fromString(String string) {
        throw new IllegalStateException("Cant convert text to Value Set");
    }
}
