package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.workflow.ResultType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Static utility methods for loan renewal.
 */
public final class LoanRenewalUtils {

	private LoanRenewalUtils() {
		super();
	}

	/**
	 * Create loan table model elements from a collection of {@link MaterialLoanInfo} DTOs.
	 *
	 * @param materialInfos Material loan information.
	 *
	 * @return Loan table model elements.
	 */
	public static Collection<LoansTableElement> extractLoansTableElements(
			final Collection<MaterialLoanInfo> materialInfos) {
		// An empty input yields an immutable empty list, while a non-empty input yields a list
		// built by Collectors.toList(), so callers should not rely on being able to add to the
		// result.
		if (materialInfos.isEmpty()) {
			return Collections.emptyList();
		} else {
			return materialInfos
					.stream()
					.map(LoansTableElement::of)
					.collect(Collectors.toList());
		}
	}

	/**
	 * Update single loan element with checkout response.
	 *
	 * @param elements A list of loan table elements.
	 * @param renewStatus A Checkout response containing updated values.
	 */
	public static void findMatchingElementAndUpdateWithResponse(
			final Collection<LoansTableElement> elements,
			final CheckoutResponse renewStatus) {
		// Only the first element whose id matches is updated; if the response carries no material
		// loan, or no element matches, nothing changes.
		elements
				.stream()
				.filter(element -> renewStatus.getMaterialLoan() != null
						&& element.getMaterialLoanId().getId().equals(renewStatus.getMaterialLoan().getId()))
				.findFirst()
				.ifPresent(element -> updateElementWithRenewResponse(element, renewStatus));
	}

	private static void updateElementWithRenewResponse(final LoansTableElement element,
			final CheckoutResponse renewStatus) {
		// The id is replaced after the other fields, so the element takes the new version from the
		// response and later renewals send the current version.
		element.setLoanRenewalResults(renewStatus.getMaxSeverityResults());
		element.setStatus(renewStatus.getMaterialLoan().getStatus());
		element.setReturnDate(renewStatus.getMaterialLoan().getReturnDate());
		element.setMaterialLoanId(renewStatus.getMaterialLoan().getVersionedIdDTO());
		element.setMaxReturnDate(renewStatus.getMaxReturnDate());
	}


	/**
	 * Get the ids of the loans in a list of loan observable elements.
	 *
	 * @param observableLoans loan observable elements
	 * @return list of loan ids
	 */
	public static List<VersionedIdDTO> getIdsOfMaterialLoans(final Collection<LoansTableElement> observableLoans) {
		return observableLoans
				.stream()
				.map(LoansTableElement::getMaterialLoanId)
				.collect(Collectors.toList());
	}

	/**
	 * Get the resource key for the notification text.
	 *
	 * @param loaner The affected loaner.
	 * @param responses The results.
	 * @param selectionCount The count of selected loan objects.
	 * @param elementCount The count of loan command objects.
	 * @param userExecutedRenewAll True if user pressed on Renew All, false if user pressed on Renew.
	 * @return The resource key of the feedback message.
	 */
	public static String getRenewalFeedbackMessageResourceKey(
			final LoanerEntity loaner,
			final Collection<CheckoutResponse> responses,
			final int selectionCount,
			final int elementCount,
			final boolean userExecutedRenewAll) {

		// An empty response collection counts as zero successes and is classified as
		// UNSUCCESSFUL_ONLY.
		final ResponseTypes responseTypes = getResponseTypes(responses);

		final String resourceKey;
		if (userExecutedRenewAll) {
			resourceKey = getResourceKeyForRenewAllResponses(loaner, responseTypes);
		} else {
			resourceKey = getResourceKeyForRenewSelectedResponses(loaner, responseTypes, selectionCount, elementCount);
		}
		// The prefix is prepended even when the chosen key is null, which gives a key ending in
		// "null".
		return "desk.loanerview.loans.message." + resourceKey;
	}

	/**
	 * This method counts the number of successful responses or UNSUCCESSFUL_FORCEABLE from the CheckoutResponses. If
	 * only successful or UNSUCCESSFUL_FORCEABLE, then the map will contain mapping from SUCCESSFUL or
	 * UNSUCCESSFUL_FORCEABLE to a 0 counting value. Excluding the zero value in the map causes NullPointerException in
	 * getResponseTypes().
	 *
	 * @param responses The list of renewal responses.
	 * @return Mapping from result types to the number of results with the type.
	 */
	public static Map<ResultType, Long> getResultTypesCount(final Collection<CheckoutResponse> responses) {

		// Every response that is not successful is counted as UNSUCCESSFUL_FORCEABLE, whatever its
		// actual result.
		final Map<ResultType, Long> groupByResultType = responses.stream()
				.collect(Collectors.groupingBy(resp -> resp.isSuccessful() ? ResultType.SUCCESSFUL
						: ResultType.UNSUCCESSFUL_FORCEABLE, Collectors.counting()));
		// The counts are later read with get() and unboxed, so a missing key would throw a
		// NullPointerException. The groupingBy result is a HashMap, which is why it can be filled
		// in here.
		makeSureItContainsBothTypes(groupByResultType);

		return groupByResultType;
	}

	static String getResourceKeyForMultipleSelections(
			final LoanerEntity loaner,
			final Selection selection,
			final ResponseTypes responseTypes) {
		// The default branches fall through to return null only for an enum constant not listed
		// here.
		if (selection == Selection.SUBSET) {
			switch (responseTypes) {
				case SUCCESSFUL_AND_UNSUCCESSFUL:
					return "notAllSelectedLoansWereRenewed";
				case SUCCESSFUL_ONLY:
					return "selectedLoansWereRenewed";
				case UNSUCCESSFUL_ONLY:
					return loaner.isBlocked()
							? "selectedLoansWereNotRenewedLoanerBlocked"
							: "selectedLoansWereNotRenewed";
				default:
					// Do nothing.
			}
		} else {
			switch (responseTypes) {
				case SUCCESSFUL_AND_UNSUCCESSFUL:
					return "notAllLoansWereRenewed";
				case SUCCESSFUL_ONLY:
					return "allLoansWereRenewed";
				case UNSUCCESSFUL_ONLY:
					return loaner.isBlocked()
							? "noLoansWereRenewedLoanerBlocked"
							: "noLoansWereRenewed";
				default:
					// Do nothing.
			}
		}
		// Reached only when responseTypes has none of the three handled values.
		return null;
	}

	static String getResourceKeyForRenewAllResponses(
			final LoanerEntity loaner,
			final ResponseTypes responseTypes) {
		switch (responseTypes) {
			case SUCCESSFUL_AND_UNSUCCESSFUL:
				return "notAllLoansWereRenewed";
			case SUCCESSFUL_ONLY:
				return "allLoansWereRenewed";
			case UNSUCCESSFUL_ONLY:
				return loaner.isBlocked()
						? "noLoansWereRenewedLoanerBlocked"
						: "noLoansWereRenewed";
			default:
				return null;
		}
	}

	static String getResourceKeyForSingleSelection(
			final LoanerEntity loaner,
			final Selection selection,
			final ResponseTypes responseTypes) {
		// Any result other than SUCCESSFUL_ONLY is reported as "not renewed", including a mixed
		// result.
		if (selection == Selection.SUBSET) {
			if (responseTypes == ResponseTypes.SUCCESSFUL_ONLY) {
				return "selectedLoanWasRenewed";
			} else {
				return loaner.isBlocked()
						? "selectedLoanWasNotRenewedLoanerBlocked"
						: "selectedLoanWasNotRenewed";
			}
		} else {
			if (responseTypes == ResponseTypes.SUCCESSFUL_ONLY) {
				return "loanWasRenewed";
			} else {
				return loaner.isBlocked()
						? "loanWasNotRenewedLoanerBlocked"
						: "loanWasNotRenewed";
			}
		}
	}

	/**
	 * Determine which kinds of results the renew responses contain.
	 *
	 * @param responses The previous renew responses
	 * @return The response type.
	 */
	static ResponseTypes getResponseTypes(final Collection<CheckoutResponse> responses) {
		final Map<ResultType, Long> groupByResultType = getResultTypesCount(responses);

		// The order of checks matters: the mixed case must be tested before the success-only case.
		// Whatever is left, including zero successes, is treated as UNSUCCESSFUL_ONLY.
		if (isBothSuccessfulAndUnsuccessful(groupByResultType)) {
			return ResponseTypes.SUCCESSFUL_AND_UNSUCCESSFUL;
		} else if (isOnlySuccessful(groupByResultType)) {
			return ResponseTypes.SUCCESSFUL_ONLY;
		} else {
			return ResponseTypes.UNSUCCESSFUL_ONLY;
		}
	}

	/**
	 * Get the resource key for the notification text.
	 *
	 * @param loaner The loaner
	 * @param responseTypes The response types
	 * @param selectionCount The count of selection
	 * @param elementCount The count of elements
	 *
	 * @return The resource key for this case
	 */
	private static String getResourceKeyForRenewSelectedResponses(
			final LoanerEntity loaner,
			final ResponseTypes responseTypes,
			final int selectionCount,
			final int elementCount) {
		// The selection counts as ALL whenever it covers every element. For example, 1 of 1 gives
		// ALL, so the single-selection branch returns "loanWasRenewed".
		final Selection selection = selectionCount != elementCount ? Selection.SUBSET : Selection.ALL;
		final boolean singleSelection = (selectionCount == 1);

		if (singleSelection) {
			return getResourceKeyForSingleSelection(loaner, selection, responseTypes);
		} else {
			return getResourceKeyForMultipleSelections(loaner, selection, responseTypes);
		}
	}

	private static boolean isBothSuccessfulAndUnsuccessful(
			final Map<ResultType, Long> groupByResultType) {
		// Relies on makeSureItContainsBothTypes having added both keys; otherwise unboxing a null
		// would throw.
		return groupByResultType.get(ResultType.SUCCESSFUL) != 0
				&& groupByResultType.get(ResultType.UNSUCCESSFUL_FORCEABLE) != 0;
	}

	private static boolean isOnlySuccessful(
			final Map<ResultType, Long> groupByResultType) {
		return groupByResultType.get(ResultType.SUCCESSFUL) != 0
				&& groupByResultType.get(ResultType.UNSUCCESSFUL_FORCEABLE) == 0;
	}

	private static void makeSureItContainsBothTypes(
			final Map<ResultType, Long> groupByResultType) {
		if (!groupByResultType.containsKey(ResultType.SUCCESSFUL)) {
			groupByResultType.put(ResultType.SUCCESSFUL, 0L);
		}
		if (!groupByResultType.containsKey(ResultType.UNSUCCESSFUL_FORCEABLE)) {
			groupByResultType.put(ResultType.UNSUCCESSFUL_FORCEABLE, 0L);
		}
	}



	/**
	 * Update loan table element by extend loan period output by same ID.
	 *
	 * @param materialLoans Table model elements.
	 * @param extendLoanPeriodOutput The output containing the updated material loan.
	 */
	public static void findMatchingElementAndUpdateAfterExtendLoanPeriod(
			final Collection<LoansTableElement> materialLoans,
			final ExtendLoanPeriodOutput extendLoanPeriodOutput) {
		materialLoans
				.stream()
				.filter(element -> element.getMaterialLoanId().getId()
						.equals(extendLoanPeriodOutput.getMaterialLoan().getId()))
				.findFirst()
				.ifPresent(element -> updateElementWithExtendedLoanPeriod(element, extendLoanPeriodOutput));
	}

	private static void updateElementWithExtendedLoanPeriod(
			final LoansTableElement element,
			final ExtendLoanPeriodOutput extendLoanPeriodOutput) {
		element.setStatus(extendLoanPeriodOutput.getMaterialLoan().getStatus());
		// Only SUSPENDED sets a reason; for any other status the previous suspension reason is
		// left as it was.
		if (MaterialLoanStatus.SUSPENDED == extendLoanPeriodOutput.getMaterialLoan().getStatus()) {
			element.setSuspensionReason(LoanSuspensionReason.SUSPENDED);
		}
		element.setReturnDate(extendLoanPeriodOutput.getMaterialLoan().getReturnDate());
		// Replacing the id brings in the new version, so later updates match and carry the current
		// version.
		element.setMaterialLoanId(extendLoanPeriodOutput.getMaterialLoan().getVersionedIdDTO());
	}

	enum ResponseTypes {
		SUCCESSFUL_AND_UNSUCCESSFUL,
		SUCCESSFUL_ONLY,
		UNSUCCESSFUL_ONLY
	}

	enum Selection {
		ALL, SUBSET
	}

}
