// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Shared state of the displayable datatypes of this stand-in. */
abstract class DisplayableValue implements Displayable {

    private String value;
    private Map<String, String> displayValues = new HashMap<>();

    DisplayableValue() {
    }

    DisplayableValue(String value, Map<String, String> displayValues) {
        this.value = value;
        this.displayValues = displayValues == null ? new HashMap<>() : displayValues;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Map<String, String> getDisplayValues() {
        return displayValues;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(value, ((DisplayableValue) o).value)
                && Objects.equals(displayValues, ((DisplayableValue) o).displayValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, displayValues);
    }

    @Override
    public String toString() {
        return value;
    }
}
