// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.search;

/** How far words may differ and still match in a search. The project names no constant. */
public enum Fuzzy {
}
