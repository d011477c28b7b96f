/*
 * Turns the current state of a loaner balance search form into a runner that queries the search
 * resource one page at a time. createRunner reads the form once and picks a single search kind.
 * The first non-blank value among loaner number, material number and bill number wins. Only when
 * all three are blank does it build a combined filter search from the remaining fields. Each
 * runner keeps its captured criterion and, on every call, adds the user's agency id and the
 * configured page size before calling the matching resource method.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.search.CombinationSearchParameters;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Optional;

import javafx.beans.value.WritableObjectValue;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

class LoanerBalanceSearchFactory {

	@Inject
	private LoanerBalanceSearchResource loanerBalanceSearchResource;

	@Inject
	private PersistentClientState persistentClientState;

	@Inject
	private User user;

	/**
	 * Values are trimmed before the emptiness check, so a field holding only spaces counts as
	 * unset. For example, loaner number "  " with material number " M7 " yields a material number
	 * search for "M7". Optional.of requires each property object to be non-null, while a null
	 * value inside it falls through to the next search kind.
	 */
	LoanerBalanceSearchRunner createRunner(LoanerBalanceSearchController view) {
		// Use loaner number search if this parameter is specified
		var loanerNumber = Optional.of(view.loanerNumberProperty())
				.map(WritableObjectValue::get)
				.map(String::trim)
				.orElse(null);
		// Loaner number has the highest priority; once it is set, every other field of the form is
		// ignored.
		if (StringUtils.isNotEmpty(loanerNumber)) {
			return new LoanerNumberSearchRunner(loanerNumber);
		}

		// Use material number search if this parameter is specified
		var materialNumber = Optional.of(view.materialNumberProperty())
				.map(WritableObjectValue::get)
				.map(String::trim)
				.orElse(null);
		if (StringUtils.isNotEmpty(materialNumber)) {
			return new MaterialNumberSearchRunner(materialNumber);
		}

		var billNumber = Optional.of(view.billNumberProperty())
				.map(WritableObjectValue::get)
				.map(String::trim)
				.orElse(null);
		if (StringUtils.isNotEmpty(billNumber)) {
			return new BillNumberSearchRunner(billNumber);
		}

		// Reached only when all three number fields are blank. A balance type of COMPENSATION maps
		// to the COMPENSATION subtype, any other type to OVERDUE_LOAN_FEE, and no selection to
		// null. The selected states are copied into a new list, so the parameters do not follow
		// later changes to the form's selection.
		var parameters = new CombinationSearchParameters(
				Optional.ofNullable(view.balanceTypeProperty().getValue())
						.map((balanceType -> balanceType == BalanceType.COMPENSATION
								? BalanceSubtype.COMPENSATION
								: BalanceSubtype.OVERDUE_LOAN_FEE))
						.orElse(null),
				new ArrayList<>(view.selectedStatesProperty()),
				view.createdDateFromProperty().getValue(),
				view.createdDateToProperty().getValue(),
				view.remainingAmountFromProperty().getValue(),
				view.remainingAmountToProperty().getValue(),
				view.totalRemainingAmountFromProperty().getValue(),
				view.totalRemainingAmountToProperty().getValue(),
				view.balanceStatementLastSentFromProperty().getValue(),
				view.balanceStatementLastSentToProperty().getValue()
		);
		return new CombinationSearchRunner(parameters);
	}

	/**
	 * A runner holds the criterion read at creation, so edits to the form afterwards take effect
	 * only through a new runner from createRunner.
	 */
	interface LoanerBalanceSearchRunner {

		/**
		 * Fetches the first page, using offset 0.
		 */
		PaginationResult<LoanerBalanceSearchResult> run();

		PaginationResult<LoanerBalanceSearchResult> runWithPageOffset(Integer pageOffset);
	}

	/**
	 * Declared as an inner class so it can use the factory's injected resource, client state and
	 * user.
	 */
	class LoanerNumberSearchRunner implements LoanerBalanceSearchRunner {

		private String loanerNumber;

		LoanerNumberSearchRunner(String loanerNumber) {
			this.loanerNumber = loanerNumber;
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> run() {
			// The page size is read from the persistent client state on each call, so a changed
			// setting applies to the next fetch without recreating the runner.
			return loanerBalanceSearchResource.loanerNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(loanerNumber, 0, persistentClientState.getPaginationPageSize())
			);
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> runWithPageOffset(Integer pageOffset) {
			return loanerBalanceSearchResource.loanerNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(loanerNumber, pageOffset, persistentClientState.getPaginationPageSize())
			);
		}
	}

	/**
	 * Follows the same paging pattern as the loaner number runner but calls the material number
	 * search.
	 */
	class MaterialNumberSearchRunner implements LoanerBalanceSearchRunner {

		private String materialNumber;

		MaterialNumberSearchRunner(String materialNumber) {
			this.materialNumber = materialNumber;
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> run() {
			return loanerBalanceSearchResource.materialNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(materialNumber, 0, persistentClientState.getPaginationPageSize())
			);
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> runWithPageOffset(Integer pageOffset) {
			return loanerBalanceSearchResource.materialNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(materialNumber, pageOffset, persistentClientState.getPaginationPageSize())
			);
		}
	}

	/**
	 * Follows the same paging pattern but calls the bill number search.
	 */
	class BillNumberSearchRunner implements LoanerBalanceSearchRunner {

		private String billNumber;

		BillNumberSearchRunner(String billNumber) {
			this.billNumber = billNumber;
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> run() {
			return loanerBalanceSearchResource.billNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(billNumber, 0, persistentClientState.getPaginationPageSize())
			);
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> runWithPageOffset(Integer pageOffset) {
			return loanerBalanceSearchResource.billNumberSearch(
					user.getAgencyId(),
					new PaginationQuery<>(billNumber, pageOffset, persistentClientState.getPaginationPageSize())
			);
		}
	}

	/**
	 * Sends the whole parameter object as the query criterion; it is built once in createRunner
	 * and reused for every page.
	 */
	class CombinationSearchRunner implements LoanerBalanceSearchRunner {

		private CombinationSearchParameters parameters;

		CombinationSearchRunner(CombinationSearchParameters parameters) {
			this.parameters = parameters;
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> run() {
			return loanerBalanceSearchResource.combinationSearch(
					user.getAgencyId(),
					new PaginationQuery<>(parameters, 0, persistentClientState.getPaginationPageSize())
			);
		}

		@Override
		public PaginationResult<LoanerBalanceSearchResult> runWithPageOffset(Integer pageOffset) {
			return loanerBalanceSearchResource.combinationSearch(
					user.getAgencyId(),
					new PaginationQuery<>(parameters, pageOffset, persistentClientState.getPaginationPageSize())
			);
		}
	}

}
