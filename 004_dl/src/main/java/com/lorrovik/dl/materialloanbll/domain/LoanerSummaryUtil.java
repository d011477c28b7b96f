/*
 * Builds a new LoanerSummary that reflects a batch of checkout responses, copying every other
 * field from the given summary unchanged.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.util.List;

public class LoanerSummaryUtil {

	public static LoanerSummary createUpdatedLoanerSummary(List<CheckoutResponse> printable, LoanerSummary loanerSummary) {
		int numberOfCheckedOutMaterials = 0;
		int numberOfReservationsFulfilled = 0;
		LocalDate nextReturnDate = loanerSummary.getNextReturnDate();
		// Only successful responses count. A response with LOAN_CREATED adds one loan; otherwise,
		// one with AT_SHELF_RESERVATION_FULFILLED adds one loan and one fulfilled reservation. For
		// example, 10 loans and 2 ready reservations plus one response of each kind give 12 loans
		// and 1 ready reservation.
		for (CheckoutResponse response : printable) {
			if (response.isSuccessful()) {
				if (response.has(CheckoutResult.LOAN_CREATED)) {
					numberOfCheckedOutMaterials++;
				} else if (response.has(CheckoutResult.AT_SHELF_RESERVATION_FULFILLED)) {
					numberOfReservationsFulfilled++;
					numberOfCheckedOutMaterials++;
				}
				// Keeps the earliest return date strictly after today, starting from the summary's
				// existing next date; that starting value stays even if it is not after today.
				if (response.getMaterialLoan() != null && response.getMaterialLoan().getReturnDate() != null) {
					if (response.getMaterialLoan().getReturnDate().isAfter(CiceroDateTime.today())
							&& (nextReturnDate == null || response.getMaterialLoan().getReturnDate().isBefore(nextReturnDate))) {
						nextReturnDate = response.getMaterialLoan().getReturnDate();
					}
				}
			}
		}

		return new LoanerSummary(
			loanerSummary.getLoanerId(),
			loanerSummary.getName(),
			loanerSummary.getNumberOfLoans() + numberOfCheckedOutMaterials,
			loanerSummary.getNumberOfReservedReady() - numberOfReservationsFulfilled,
			loanerSummary.getBalance(),
			loanerSummary.isBlocked(),
			loanerSummary.getPickupBranchId(),
			nextReturnDate,
			loanerSummary.getNumberOfLateMaterialLoans(),
			loanerSummary.getNumberOfReservations(),
			loanerSummary.getPreferredLanguage(),
			loanerSummary.getLoanerNumber(),
			loanerSummary.getLoanerGroupNames(),
			loanerSummary.getLoanerGroupsWithHierarchyNamesRootFirst(),
			loanerSummary.hasInternalNote(),
			loanerSummary.hasNote(),
			loanerSummary.isAbsent(),
			loanerSummary.getLoanerClassGroupNames(),
			loanerSummary.getLoanerLibraryCardNumbers());
	}
}
