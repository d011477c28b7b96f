// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.cql;

import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

/** Turns a logical CQL query, which names indexes by template parameter, into a provider's query. */
public final class LogicalCQLMapper {

    private LogicalCQLMapper() {
    }

    /**
     * Replaces every known template parameter by its index name; the rest of the query is kept.
     * The index names are the same for every provider here. A null query stays null.
     */
    public static String convertQuery(Provider provider, String query) {
        if (query == null) {
            return null;
        }
        String converted = query;
        for (CQLIndex index : CQLIndex.values()) {
            converted = converted.replace(index.getTemplateParameter(), index.getIndexName());
        }
        return converted;
    }
}
