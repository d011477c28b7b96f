/*
 * Holds the identifiers and dates of one material loan, built only through the nested Builder
 * because the constructor is private. Builder setters collect values; build() checks that the four
 * required values are present and copies all nine into a new instance. The instance has no
 * setters, so its getters return exactly what the builder held at build time. Date setters accept
 * either LocalDate or LocalDateTime; the LocalDateTime forms keep only the calendar date.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

public final class FeeCreationLoanData {
	private Long materialLoanId;
	private Long materialId;
	private LocalDate returnDate;
	private LocalDate loanDate;
	private LocalDate renewalDate;
	private LocalDate suspendedDate;
	private Long loanerGroupIdOnMaterialLoan;
	private AgencyId agencyId;
	private Long recordId;

	/**
	 * Private so that every instance passes the null checks in Builder.build. The argument order
	 * differs from the field order: returnDate comes sixth, after suspendedDate, so callers must
	 * match positions rather than field layout.
	 */
	private FeeCreationLoanData(Long materialLoanId, Long materialId, LocalDate loanDate, LocalDate renewalDate, LocalDate suspendedDate, LocalDate returnDate, Long loanerGroupIdOnMaterialLoan, AgencyId agencyId, Long recordId) {
		this.materialLoanId = materialLoanId;
		this.materialId = materialId;
		this.loanDate = loanDate;
		this.renewalDate = renewalDate;
		this.suspendedDate = suspendedDate;
		this.returnDate = returnDate;
		this.loanerGroupIdOnMaterialLoan = loanerGroupIdOnMaterialLoan;
		this.agencyId = agencyId;
		this.recordId = recordId;
	}

	public Long getMaterialLoanId() {
		return materialLoanId;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public LocalDate getReturnDate() {
		return returnDate;
	}

	public LocalDate getLoanDate() {
		return loanDate;
	}

	public LocalDate getRenewalDate() {
		return renewalDate;
	}

	public LocalDate getSuspendedDate() {
		return suspendedDate;
	}

	public Long getLoanerGroupIdOnMaterialLoan() {
		return loanerGroupIdOnMaterialLoan;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public Long getRecordId() {
		return recordId;
	}

	/**
	 * Mutable and reusable: each build() copies the current values, so later setter calls do not
	 * affect objects already built. Values never set stay null.
	 */
	public static final class Builder {
		private Long materialLoanId;
		private Long materialId;
		private LocalDate loanDate;
		private LocalDate renewalDate;
		private LocalDate suspendedDate;
		private LocalDate returnDate;
		private Long loanerGroupIdOnMaterialLoan;
		private AgencyId agencyId;
		private Long recordId;

		public Builder() {
		}

		public Builder materialLoanId(Long materialLoanId) {
			this.materialLoanId = materialLoanId;
			return this;
		}

		public Builder materialId(Long materialId) {
			this.materialId = materialId;
			return this;
		}

		public Builder loanerGroupIdOnMaterialLoan(Long loanerGroupIdOnMaterialLoan) {
			this.loanerGroupIdOnMaterialLoan = loanerGroupIdOnMaterialLoan;
			return this;
		}

		public Builder loanDate(LocalDate loanDate) {
			this.loanDate = loanDate;
			return this;
		}

		/**
		 * Drops the time of day, so a time late in the evening still yields that same day's date.
		 * A null argument stores null instead of throwing, and build() will then reject it because
		 * loanDate is required.
		 */
		public Builder loanDate(LocalDateTime loanTime) {
			this.loanDate = Optional.ofNullable(loanTime).map(LocalDateTime::toLocalDate).orElse(null);
			return this;
		}

		public Builder renewalDate(LocalDate renewalDate) {
			this.renewalDate = renewalDate;
			return this;
		}

		/**
		 * Same time-dropping conversion as loanDate; null stays null, which build() accepts
		 * because renewalDate is optional.
		 */
		public Builder renewalDate(LocalDateTime renewalTime) {
			this.renewalDate = Optional.ofNullable(renewalTime).map(LocalDateTime::toLocalDate).orElse(null);
			return this;
		}

		public Builder suspendedDate(LocalDate suspendedDate) {
			this.suspendedDate = suspendedDate;
			return this;
		}

		/**
		 * Same conversion; suspendedDate is optional, so null passes build().
		 */
		public Builder suspendedDate(LocalDateTime suspendedTime) {
			this.suspendedDate = Optional.ofNullable(suspendedTime).map(LocalDateTime::toLocalDate).orElse(null);
			return this;
		}

		public Builder returnDate(LocalDate returnDate) {
			this.returnDate = returnDate;
			return this;
		}

		public Builder agencyId(AgencyId agencyId) {
			this.agencyId = agencyId;
			return this;
		}

		public Builder recordId(Long recordId) {
			this.recordId = recordId;
			return this;
		}

		/**
		 * Throws NullPointerException if materialLoanId, materialId, loanDate or returnDate is
		 * missing. The other five values may be null. Nothing checks that the dates are in any
		 * order.
		 */
		public FeeCreationLoanData build() {
			Objects.requireNonNull(materialLoanId);
			Objects.requireNonNull(materialId);
			Objects.requireNonNull(loanDate);
			Objects.requireNonNull(returnDate);
			return new FeeCreationLoanData(materialLoanId, materialId, loanDate, renewalDate, suspendedDate, returnDate, loanerGroupIdOnMaterialLoan, agencyId, recordId);
		}
	}
}
