// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

public class TargetAge extends DisplayableValue {

    private TargetAge() {
    }
}
