// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** Search code category of a record: monograph, periodical, or none. */
public enum SearchCodeType {
    NULL,
    MONOGRAFI,
    PERIODICUM
}
