/*
 * Immutable pair of a search context and a CQL query string, fixed in the constructor and
 * afterwards only read back through the two getters.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.profile.SearchContext;

public class CQLSearchCallback {

    private final SearchContext searchContext;
    private final String query;

    public CQLSearchCallback(SearchContext searchContext, String query) {
        this.searchContext = searchContext;
        this.query = query;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    public String getQuery() {
        return query;
    }
}
