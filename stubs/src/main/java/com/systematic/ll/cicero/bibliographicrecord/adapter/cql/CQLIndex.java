// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.cql;

import java.util.Locale;

/**
 * CQL indexes used in logical queries. A logical query names an index by its template parameter,
 * which LogicalCQLMapper turns into the index name; TERM_ISBN is "${term.isbn}" -> "term.isbn".
 */
public enum CQLIndex {
    ID,
    PARENT_ID,
    TERM_ISBN,
    TERM_ISSN,
    TERM_ISMN,
    TERM_EAN,
    TERM_ISRC,
    TERM_ISRN;

    /** The index name, the constant name in lower case with dots: "term.isbn". */
    String getIndexName() {
        return name().toLowerCase(Locale.ROOT).replace('_', '.');
    }

    public String getTemplateParameter() {
        return "${" + getIndexName() + "}";
    }
}
