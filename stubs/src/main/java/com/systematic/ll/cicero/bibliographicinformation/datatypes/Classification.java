// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.Objects;

/** A classification: the bare classification value, its display form and its searchable form. */
public class Classification {

    private String classificationSystem;
    private String classificationValue;
    private String displayValue;
    private String searchableValue;
    private String note;

    private Classification() {
    }

    /** Label print rebuilds a classification from edited text passed as displayValue alone. */
    public Classification(String classificationSystem, String classificationValue, String displayValue,
                          String searchableValue, String note) {
        this.classificationSystem = classificationSystem;
        this.classificationValue = classificationValue;
        this.displayValue = displayValue;
        this.searchableValue = searchableValue;
        this.note = note;
    }

    public String getClassificationValue() {
        return classificationValue != null ? classificationValue : displayValue;
    }

    public String getDisplayValue() {
        return displayValue != null ? displayValue : classificationValue;
    }

    public String getSearchableValue() {
        return searchableValue != null ? searchableValue : getClassificationValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Classification other && Objects.equals(classificationSystem, other.classificationSystem)
                && Objects.equals(classificationValue, other.classificationValue) && Objects.equals(displayValue, other.displayValue)
                && Objects.equals(searchableValue, other.searchableValue) && Objects.equals(note, other.note);
    }

    @Override
    public int hashCode() {
        return Objects.hash(classificationSystem, classificationValue, displayValue, searchableValue, note);
    }

    @Override
    public String toString() {
        return getDisplayValue();
    }
}
