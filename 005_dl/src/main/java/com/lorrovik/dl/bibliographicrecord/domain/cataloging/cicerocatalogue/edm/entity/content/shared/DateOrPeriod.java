/*
 * Wraps a DateReference that gives either a single date or a period bounded by start and end
 * dates, each one a SplitDate. The constructor you call picks the shape: one argument fills only
 * date, and two fill only startDate and endDate. The nested setters return the reference itself,
 * so calls can be chained.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

public class DateOrPeriod extends EdmEntityContent {

	private DateReference dateReference;

	public DateOrPeriod() {
	}

	public DateOrPeriod(DateReference dateReference) {
		this.dateReference = dateReference;
	}

	public DateReference getDateReference() {
		return dateReference;
	}

	public void setDateReference(DateReference dateReference) {
		this.dateReference = dateReference;
	}

	public static class DateReference extends EdmEntityContent {

		private SplitDate date;
		private SplitDate startDate;
		private SplitDate endDate;

		public DateReference() {
		}

		/**
		 * Leaves startDate and endDate null.
		 */
		public DateReference(SplitDate date) {
			this.date = date;
		}

		public DateReference(SplitDate startDate, SplitDate endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public SplitDate getDate() {
			return date;
		}

		/**
		 * The start and end dates are not cleared here, so setting both shapes on one object keeps
		 * all three fields.
		 */
		public DateReference setDate(SplitDate date) {
			this.date = date;
			return this;
		}

		public SplitDate getStartDate() {
			return startDate;
		}

		public DateReference setStartDate(SplitDate startDate) {
			this.startDate = startDate;
			return this;
		}

		public SplitDate getEndDate() {
			return endDate;
		}

		public DateReference setEndDate(SplitDate endDate) {
			this.endDate = endDate;
			return this;
		}
	}
}
