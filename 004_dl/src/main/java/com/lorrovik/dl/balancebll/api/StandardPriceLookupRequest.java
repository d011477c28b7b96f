/*
 * Value key describing what a standard price is looked up for: record, patron, patron group and
 * material ids. Requests can be built from a loan entity or from raw ids, and equality and hashing
 * cover all four fields, nulls included.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;

import java.util.Objects;

public class StandardPriceLookupRequest {
	private Long patronId;
	private Long patronGroupIdFromLoan;
	private Long recordId;
	private Long materialId;

	/**
	 * Copies the four ids from the loan; a null loan throws NullPointerException on the first
	 * getter call.
	 */
	public StandardPriceLookupRequest(MaterialLoanEntity materialLoan) {
		this.recordId = materialLoan.getRecordId();
		this.patronId = materialLoan.getLoanerId();
		this.patronGroupIdFromLoan = materialLoan.getLoanerGroupId();
		this.materialId = materialLoan.getMaterialId();
	}

	/**
	 * Leaves patronGroupIdFromLoan null, so this request is not equal to a four-argument request
	 * with the same three ids and a non-null group.
	 */
	public StandardPriceLookupRequest(Long recordId, Long patronId, Long materialId) {
		this.recordId = recordId;
		this.patronId = patronId;
		this.materialId = materialId;
	}

	public StandardPriceLookupRequest(Long recordId, Long patronId, Long patronGroupIdFromLoan, Long materialId) {
		this.recordId = recordId;
		this.patronId = patronId;
		this.patronGroupIdFromLoan = patronGroupIdFromLoan;
		this.materialId = materialId;
	}

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public Long getPatronId() {
		return patronId;
	}

	public void setPatronId(Long patronId) {
		this.patronId = patronId;
	}

	public Long getPatronGroupIdFromLoan() {
		return patronGroupIdFromLoan;
	}

	public void setPatronGroupIdFromLoan(Long patronGroupIdFromLoan) {
		this.patronGroupIdFromLoan = patronGroupIdFromLoan;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	/**
	 * Two requests match only when all four ids match, with null matching null. Because setters
	 * exist, changing a field of a request already used as a HashMap key changes its hash, and the
	 * map can no longer find it.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StandardPriceLookupRequest request = (StandardPriceLookupRequest) o;

		return Objects.equals(getRecordId(), request.getRecordId())
				&& Objects.equals(getPatronId(), request.getPatronId())
				&& Objects.equals(getPatronGroupIdFromLoan(), request.getPatronGroupIdFromLoan())
				&& Objects.equals(getMaterialId(), request.getMaterialId());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRecordId(), getPatronId(), getPatronGroupIdFromLoan(), getMaterialId());
	}
}
