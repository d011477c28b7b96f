// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** Kind of bibliographic post: main, section or volume record. */
public enum BibType {
    HOVEDPOST,
    SEKTIONSPOST,
    BINDPOST
}
