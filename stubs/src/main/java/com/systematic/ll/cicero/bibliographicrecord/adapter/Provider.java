// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter;

/** The services bibliographic records can come from. */
public enum Provider {
    DBC,
    DBC_FBI,
    CICERO_CATALOGUE,
    CICERO_CATALOGUE_EDM
}
