// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** The names contributing to a record in one role. */
public class Contribution {

    private ContributorType type;
    private List<String> names = new ArrayList<>();

    private Contribution() {
    }

    public ContributorType getType() {
        return type;
    }

    public List<String> getNames() {
        return names;
    }
}
