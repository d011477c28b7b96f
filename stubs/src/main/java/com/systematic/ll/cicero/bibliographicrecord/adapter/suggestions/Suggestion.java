// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions;

/** A search suggestion: the text shown and the query it stands for. */
public class Suggestion {

    private final String value;
    private final String query;

    public Suggestion(String value, String query) {
        this.value = value;
        this.query = query;
    }

    public String getValue() {
        return value;
    }

    public String getQuery() {
        return query;
    }
}
