/*
 * Pairs one page of search results with the query DTO that produced it; the no-argument
 * constructor leaves both null until the setters fill them.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.api.PaginationResult;

public class CCLSearchResultWithQuery {

    public CCLSearchResultWithQuery() {
    }

    /**
     * Keeps both references as given without copying, so later changes to either object show
     * through.
     */
    public CCLSearchResultWithQuery(PaginationResult<CCLSearchResult> cclSearchResult, CCLSearchQueryDTO queryDTO) {
        this.cclSearchResult = cclSearchResult;
        this.queryDTO = queryDTO;
    }

    private PaginationResult<CCLSearchResult> cclSearchResult;
    private CCLSearchQueryDTO queryDTO;

    public PaginationResult<CCLSearchResult> getCclSearchResult() {
        return cclSearchResult;
    }

    public void setCclSearchResult(PaginationResult<CCLSearchResult> cclSearchResult) {
        this.cclSearchResult = cclSearchResult;
    }

    public CCLSearchQueryDTO getQueryDTO() {
        return queryDTO;
    }

    public void setQueryDTO(CCLSearchQueryDTO queryDTO) {
        this.queryDTO = queryDTO;
    }
}
