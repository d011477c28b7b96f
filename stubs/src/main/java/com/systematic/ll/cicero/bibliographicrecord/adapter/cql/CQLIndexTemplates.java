// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.cql;

/** Template parameters callers put in logical CQL queries, as in PARENT_ID + " = " + id. */
public final class CQLIndexTemplates {

    public static final String PARENT_ID = "${parent.id}";

    private CQLIndexTemplates() {
    }
}
