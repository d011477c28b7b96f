/*
 * Declares per-branch opening hours storage: reads that take a BranchId, single and list saves, a
 * separate flush, a delete by Long branch id plus String, and a query for ids across many
 * branches.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;

import java.util.Collection;
import java.util.List;

public interface OpeningHoursService {

	List<OpeningHoursEntity> fetchOpeningHoursByBranch(BranchId branch);
	
	/**
	 * Same BranchId in and List out as fetchOpeningHoursByBranch above. Only the FromDB suffix
	 * tells them apart.
	 */
	List<OpeningHoursEntity> fetchOpeningHoursByBranchFromDB(BranchId branch);

	void flushOpeningHours();

	/**
	 * Takes two OpeningHoursEntity arguments, while saveOpeningHoursList below takes only the
	 * collection.
	 */
	OpeningHoursEntity saveOpeningHours(OpeningHoursEntity domainOpeningHours, OpeningHoursEntity createdByUserDbId);

	List<OpeningHoursEntity> saveOpeningHoursList(Collection<OpeningHoursEntity> openingHoursEntities);

    /**
     * Same shape as ClosingDateService.deleteClosingDatesForBranch: a Long id and a String, not a
     * BranchId.
     */
    void deleteOpeningHoursForBranch(Long branchId, String branch);

    List<Long> fetchOpeningHoursIdsByBranches(List<Long> branchIds);
}
