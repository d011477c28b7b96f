// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** Where a record's materials are shelved, as shown in lists. */
public class ShelvingInformation {

    private String displayValue;

    private ShelvingInformation() {
    }

    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public String toString() {
        return displayValue;
    }
}
