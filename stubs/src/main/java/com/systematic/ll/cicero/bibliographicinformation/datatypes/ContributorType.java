// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** A contributor's role. */
public class ContributorType extends DisplayableValue {

    private ContributorType() {
    }
}
