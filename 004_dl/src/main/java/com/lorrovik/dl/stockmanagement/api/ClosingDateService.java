/*
 * Declares reads and writes of ClosingDateEntity records per branch, with single and list forms of
 * save and delete and a separate flush. It also declares date arithmetic that takes a BranchId and
 * a LocalDate and returns a LocalDate. These helpers rely on the same per-branch closing dates,
 * while the list-returning reads expose the raw records.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;

import java.time.LocalDate;
import java.util.List;

public interface ClosingDateService {

	List<ClosingDateEntity> fetchClosingDatesByBranch(BranchId branchId);
	
	/**
	 * Same BranchId in and List out as fetchClosingDatesByBranch above. Only the FromDB suffix
	 * tells them apart.
	 */
	List<ClosingDateEntity> fetchClosingDatesByBranchFromDB(BranchId branchId);

	/**
	 * The interval is given by two LocalDate arguments, itemDueDate first and
	 * earliestPreviousDueDate second, so keep that order when calling.
	 */
	List<ClosingDateEntity> fetchClosingDatesByBranchInInterval(BranchId branchId, LocalDate itemDueDate, LocalDate earliestPreviousDueDate);

	void deleteClosingDate(ClosingDateEntity domainBranchClosure);

	void deleteClosingDateList(List<ClosingDateEntity> branchClosureList);

    /**
     * Takes no arguments and returns nothing. It stands apart from the save and delete methods,
     * which do not take a flush flag.
     */
    void flushClosingDates();

    ClosingDateEntity saveClosingDate(ClosingDateEntity domainBranchClosure);

	List<ClosingDateEntity> saveClosingDateList(List<ClosingDateEntity> domainBranchClosures);

	/**
	 * This method and the two below share the form branch plus LocalDate in, LocalDate out.
	 * addNumberOfOpenedDaysToDate also takes an int day count.
	 */
	LocalDate getNextValidDate(BranchId branchId, LocalDate date);
	
	LocalDate getPreviousValidDate(BranchId branchId, LocalDate date);
	
	LocalDate addNumberOfOpenedDaysToDate(BranchId branchId, LocalDate date, int numberOfDays);

    /**
     * Identifies the branch by a Long database id plus a String name rather than by BranchId,
     * unlike the fetch methods above.
     */
    void deleteClosingDatesForBranch(Long branchDbId, String branchName);

    List<Long> fetchClosingDateIdsByBranches(List<Long> branchIds);
}
