// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** One contributor with its roles. */
public class Contributor {

    private String name;
    private List<ContributorType> types = new ArrayList<>();

    private Contributor() {
    }

    public String getName() {
        return name;
    }

    public List<ContributorType> getTypes() {
        return types;
    }
}
