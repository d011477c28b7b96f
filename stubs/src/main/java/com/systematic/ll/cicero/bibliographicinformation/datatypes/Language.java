// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.Map;

/** A language code (for example "21" or "dan") with its display texts by language. */
public class Language extends DisplayableValue {

    private Language() {
    }

    public Language(String valueId, Map<String, String> displayValues) {
        super(valueId, displayValues);
    }

    public String getValueId() {
        return getValue();
    }
}
