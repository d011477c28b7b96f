package com.lorrovik.dl.searches.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.profile.SearchContext;

import jakarta.validation.constraints.NotNull;

/**
 * The Class SavedSearchFetchParameters.
 */
public class SavedSearchFetchParametersDTO extends POJO {
	
	/** The context. */
	@NotNull
	private SearchContext context;
	
	/** The branch id. */
	private BranchId branchId;
	
	/** The loaner id. */
	private Long loanerId;
	
	/**
	 * Instantiates a new saved search fetch parameters.
	 */
	public SavedSearchFetchParametersDTO() {
	}
	
	/**
	 * Instantiates a new saved search fetch parameters.
	 *
	 * @param searchContext the search context
	 * @param loanerId the loaner id
	 */
	public SavedSearchFetchParametersDTO(SearchContext searchContext, Long loanerId) {
		// The constructor leaves branchId null; callers that need a branch filter must call
		// setBranchId afterwards.
		this.context = searchContext;
		this.loanerId = loanerId;
	}

	/**
	 * Gets the search context.
	 *
	 * @return the search context
	 */
	public SearchContext getSearchContext() {
		return context;
	}

	/**
	 * Sets the search context.
	 *
	 * @param searchContext the new search context
	 */
	public void setSearchContext(SearchContext searchContext) {
		// The field is named context but exposed as searchContext, so JSON binding uses the
		// accessor name. Passing null here fails the @NotNull check when fetch validates the
		// request.
		this.context = searchContext;
	}

	/**
	 * Gets the branch id.
	 *
	 * @return the branch id
	 */
	public BranchId getBranchId() {
		return branchId;
	}

	/**
	 * Sets the branch id.
	 *
	 * @param branchId the new branch id
	 */
	public void setBranchId(BranchId branchId) {
		this.branchId = branchId;
	}

	/**
	 * Gets the loaner id.
	 *
	 * @return the loaner id
	 */
	public Long getLoanerId() {
		return loanerId;
	}

	/**
	 * Sets the loaner id.
	 *
	 * @param loanerId the new loaner id
	 */
	public void setLoanerId(Long loanerId) {
		// A null loanerId is allowed, since only the context is constrained.
		this.loanerId = loanerId;
	}
}
