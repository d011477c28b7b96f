/*
 * Reports the outcome of extending a loan period, together with the affected loan, its material
 * and whether it has active reservations. Success is derived from the EvaluationResult, whose
 * private ResultType is distinct from the workflow ResultType.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.Objects;

public class ExtendLoanPeriodOutput extends POJO {

	private enum ResultType {
		SUCCESFUL,
		UNSUCCESFUL;
	}

	public enum EvaluationResult {
		SUCCESSFUL(ResultType.SUCCESFUL),
		NEW_RETURN_DATE_IS_INVALID(ResultType.UNSUCCESFUL),;

		private final ResultType resultType;

		EvaluationResult(final ResultType resultType) {
			this.resultType = resultType;
		}

		/**
		 * Only SUCCESSFUL maps to SUCCESFUL; NEW_RETURN_DATE_IS_INVALID makes this false.
		 */
		private boolean isSuccesful() {
			return resultType == ResultType.SUCCESFUL;
		}
	}

	/**
	 * Must be set before isSuccessful or isUnsuccessful is called, because both dereference it.
	 */
	private EvaluationResult evaluationResult;
	private MaterialLoanEntity materialLoan;
	private Material material;
	/**
	 * Defaults to false until setHasActiveReservations is called.
	 */
	private boolean hasActiveReservations;

	public void setEvaluationResult(final EvaluationResult evaluationResult) {
		this.evaluationResult = evaluationResult;
	}
	
	public EvaluationResult getEvaluationResult() {
		return evaluationResult;
	}

	public void setMaterialLoan(final MaterialLoanEntity materialLoan) {
		this.materialLoan = materialLoan;
	}
	
	public MaterialLoanEntity getMaterialLoan() {
		// Throws NullPointerException if no loan was set, instead of handing null to the caller.
		Objects.requireNonNull(materialLoan);
		return materialLoan;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setHasActiveReservations(final boolean hasActiveReservations) {
		this.hasActiveReservations = hasActiveReservations;
	}

	public boolean hasActiveReservations() {
		return hasActiveReservations;
	}

	public boolean isUnsuccessful() {
		return !evaluationResult.isSuccesful(); 
	}
	
	public boolean isSuccessful() {
		return evaluationResult.isSuccesful(); 
	}
	
}
