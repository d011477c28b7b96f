/*
 * Carries the outcome of an external catalogue search, either as marc21 slim records with a total
 * count or as an error message, plus a pagination result that is attached later through its
 * setter.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.api.PaginationResult;

import gov.loc.marc21.slim.CollectionType;

import java.io.Serializable;

/**
 * Wrapped result of an external catalogue search, holding either the marc21 slim records with a total count
 * or an error message.
 */
public class ExternalCatalogingSearchResults implements Serializable {
    private CollectionType records;
    private String errorMessage;
    private int totalCount;
    /**
     * No constructor sets this; it stays null until setPaginationResult is called.
     */
    private PaginationResult<ExternalCatalogingSearchResult> paginationResult;

    public ExternalCatalogingSearchResults(CollectionType records, int totalCount) {
        this.records = records;
        this.totalCount = totalCount;
    }

    /**
     * Leaves records null and totalCount at zero.
     */
    public ExternalCatalogingSearchResults(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ExternalCatalogingSearchResults() {
    }

    public CollectionType getRecords() {
        return records;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public PaginationResult<ExternalCatalogingSearchResult> getPaginationResult() {
        return paginationResult;
    }

    public void setPaginationResult(PaginationResult<ExternalCatalogingSearchResult> paginationResult) {
        this.paginationResult = paginationResult;
    }
}
