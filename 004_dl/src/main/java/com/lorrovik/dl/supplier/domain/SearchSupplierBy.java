/*
 * Pairs a search mode (name, code or CVR) with the search text.
 */
package com.lorrovik.dl.supplier.domain;

public class SearchSupplierBy {

    public enum SearchByType {NAME, CODE, CVR}

    private SearchByType searchByType;

    private String name;

    public SearchSupplierBy(SearchByType searchByType, String name) {
        this.searchByType = searchByType;
        this.name = name;
    }

    public SearchByType getSearchByType() {
        return searchByType;
    }


    @Override
    public String toString() {
        // Returns only the text, not the mode, so string conversion yields just the search term.
        return name;
    }

}
