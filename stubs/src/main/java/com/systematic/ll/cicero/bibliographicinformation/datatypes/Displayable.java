// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.Locale;
import java.util.Map;

/** A coded value with its display texts keyed by language code ("da", "en", ...). */
public interface Displayable {

    String getValue();

    Map<String, String> getDisplayValues();

    /** The text for the locale's language, else the value itself. */
    default String getDisplayValue(Locale locale) {
        Map<String, String> displayValues = getDisplayValues();
        String displayValue = displayValues == null ? null : displayValues.get(locale.getLanguage());
        return displayValue != null ? displayValue : getValue();
    }
}
