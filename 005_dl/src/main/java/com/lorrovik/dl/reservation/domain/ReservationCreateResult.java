/*
 * Lists every outcome of creating a reservation, each tied to a ResultType. SUCCESS is the only
 * SUCCESSFUL value and LOANER_NOT_FOUND the only FAILURE; the rest are unsuccessful, split into
 * forceable and not forceable. hasText mirrors isVisibleInUI, so both return false only for
 * LOANER_IS_BLOCKED.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum ReservationCreateResult implements WorkflowResult<ReservationCreateResult> {

	SUCCESS(ResultType.SUCCESSFUL),
	LOANER_IS_BLOCKED(ResultType.UNSUCCESSFUL_FORCEABLE),
	LOANER_CANNOT_RESERVE_ON_BRANCH(ResultType.UNSUCCESSFUL_FORCEABLE),
	LOANING_PROFILE_NOT_RESERVABLE(ResultType.UNSUCCESSFUL_FORCEABLE),
	LOANER_IS_TOO_YOUNG(ResultType.UNSUCCESSFUL_FORCEABLE),
	INTERLIBRARY_MATERIAL_NOT_RESERVABLE(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	ALREADY_RESERVED(ResultType.UNSUCCESSFUL_FORCEABLE),
	ALREADY_LOANED(ResultType.UNSUCCESSFUL_FORCEABLE),
	MATERIAL_LOST(ResultType.UNSUCCESSFUL_FORCEABLE),
	MATERIAL_LENDOUT_WITH_COMPENSATION(ResultType.UNSUCCESSFUL_FORCEABLE),
	MATERIAL_DISCARDED(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	MATERIAL_CLOSED_ILL(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	LOANING_PROFILE_NOT_FOUND(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	ALREADY_LOANED_BY_HOMEBOUND_LOANER(ResultType.UNSUCCESSFUL_FORCEABLE),
	PIF_NOT_RESERVABLE(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	NOT_RESERVABLE(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	NOT_REMOTE_RESERVABLE(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	NO_RESERVABLE_MATERIALS(ResultType.UNSUCCESSFUL_FORCEABLE),
	MATERIAL_NOT_FOUND(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	PICKUP_BRANCH_MISSING(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	MATERIAL_PART_OF_COLLECTION(ResultType.UNSUCCESSFUL_NOT_FORCEABLE),
	LOANER_NOT_FOUND(ResultType.FAILURE),
	LOANER_RESERVATIONS_EXCEED_ALLOWED_NUMBER_OF_RESERVATIONS(ResultType.UNSUCCESSFUL_FORCEABLE),

	DEFAULT_DISCARD_PATRON_MISCONFIGURED(ResultType.UNSUCCESSFUL_NOT_FORCEABLE);

	/**
	 * Fixed for each constant by its constructor and returned by getResultType.
	 */
	private final ResultType resultType;

	/**
	 * Every constant must pass a ResultType, so adding a constant means choosing one, which
	 * getResultType then reports unchanged.
	 */
	private ReservationCreateResult(ResultType resultType) {
		this.resultType = resultType;
	}

	@Override
	public ResultType getResultType() {
		return resultType;
	}

	public boolean isVisibleInUI() {
		// Only LOANER_IS_BLOCKED returns false; every other constant returns true, including
		// SUCCESS and the FAILURE value.
		return this != LOANER_IS_BLOCKED;
	}

	@Override
	public boolean hasText() {
		return isVisibleInUI();
	}

}
