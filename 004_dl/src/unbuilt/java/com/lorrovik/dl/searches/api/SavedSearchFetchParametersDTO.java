/*
 * Request body with the filters for fetching saved searches: a required search context plus an
 * optional branch id and loaner id. The fetch endpoint marks it @Valid, so a missing context fails
 * validation.
 */
package com.lorrovik.dl.searches.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.profile.SearchContext;

import javax.validation.constraints.NotNull;

public class SavedSearchFetchParametersDTO extends POJO {

    /**
     * Checked only when the object is validated; the setter still accepts null.
     */
    @NotNull
    private SearchContext context;

    private BranchId branchId;

    private Long loanerId;

    public SavedSearchFetchParametersDTO() {
    }

    /**
     * Leaves branchId null, so set it separately when it is needed.
     */
    public SavedSearchFetchParametersDTO(final SearchContext searchContext, final Long loanerId) {
        this.context = searchContext;
        this.loanerId = loanerId;
    }

    /**
     * The accessors use the name searchContext, while the field itself is named context.
     */
    public SearchContext getSearchContext() {
        return context;
    }

    public void setSearchContext(SearchContext searchContext) {
        this.context = searchContext;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }
}
