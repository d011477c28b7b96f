/*
 * Holds a request to move one material loan's return date, built by Jackson from JSON through the
 * annotated constructor. The loan id and new return date are required and final, the branch is
 * final but may be null, and the suspend reason and note stay mutable. equals and hashCode compare
 * only the three final fields.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Objects;

public class ExtendLoanPeriodInput extends POJO {

	private final VersionedIdDTO materialLoanId;
    private final LocalDate newReturnDate;
    private final BranchId branchId;
	private LoanSuspensionReason suspendReason;
	private String note;

	@JsonCreator
	public ExtendLoanPeriodInput(@JsonProperty("materialLoanId") final VersionedIdDTO materialLoanId, @JsonProperty("newReturnDate") final LocalDate newReturnDate,
			@JsonProperty("branchId") final BranchId branchId, @JsonProperty("suspendReason") final LoanSuspensionReason suspendReason,
			@JsonProperty("note") final String note) {

		// Failing here lets equals call materialLoanId.equals and newReturnDate.equals without
		// null checks; a missing value throws NullPointerException during construction.
		Objects.requireNonNull(materialLoanId);
		Objects.requireNonNull(newReturnDate);

		this.materialLoanId = materialLoanId;
		this.newReturnDate = newReturnDate;
		this.branchId = branchId;
		this.suspendReason = suspendReason;
		this.note = note;
	}

	public VersionedId getMaterialLoanId() {
		return materialLoanId;
	}

	public LocalDate getNewReturnDate() {
		return newReturnDate;
	}

    public BranchId getBranchId() {
        return branchId;
    }

	public LoanSuspensionReason getSuspendReason() {
		return suspendReason;
	}

	public void setSuspendReason(LoanSuspensionReason suspendReason) {
		this.suspendReason = suspendReason;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ExtendLoanPeriodInput that = (ExtendLoanPeriodInput) o;
		// suspendReason and note are left out, so two inputs that differ only in them are equal;
		// branchId goes through Objects.equals because it may be null.
		return materialLoanId.equals(that.materialLoanId) && newReturnDate.equals(that.newReturnDate) && Objects.equals(branchId, that.branchId);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal objects always get equal hashes.
		return Objects.hash(materialLoanId, newReturnDate, branchId);
	}

	@Override
	public String toString() {
		return "ExtendLoanPeriodInput{" +
				"materialLoanId=" + materialLoanId +
				", newReturnDate=" + newReturnDate +
				", branchId=" + branchId +
				", suspendReason=" + suspendReason +
				", note='" + note +
				'}';
	}
}
