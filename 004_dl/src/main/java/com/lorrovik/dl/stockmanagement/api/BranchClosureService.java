/*
 * Declares create, update and fetch operations on BranchClosureEntity objects, plus two lookups:
 * one from an agency to a list of Long closure ids, and one from a closed branch to another
 * BranchId.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchClosureEntity;

import java.util.List;

public interface BranchClosureService {

	BranchClosureEntity createBranchClosureEntity(BranchClosureEntity branchClosureEntity);

	BranchClosureEntity updateBranchClosureEntity(BranchClosureEntity domain);

	BranchClosureEntity fetchBranchClosureEntityById(Long branchClosureID);

	/**
	 * Returns Long ids rather than entities. The element type matches the Long key taken by
	 * fetchBranchClosureEntityById above.
	 */
	List<Long> fetchBranchClosureIdsForAgency(AgencyId agencyId);

	BranchId fetchReplacementBranchForClosedBranch(BranchId closedBranch);
}
