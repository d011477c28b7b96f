// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.Objects;

/** Auto placement data of a record, compared as a value by placement rule criteria. */
public class AutoPlacement {

    private String value;

    private AutoPlacement() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AutoPlacement other && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
