package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;

/**
 * Records carrying the extracted SEARCH_CODE_CATEGORY (the record's post type).
 */
public interface HasSearchCodeCategory {

    /**
     * Settable, so the extracted value can be stored on the record.
     */
    SearchCodeType getSearchCodeCategory();

    void setSearchCodeCategory(SearchCodeType searchCodeCategory);
}
