/*
 * Immutable, serializable record of a fulfillable booking, giving its booking id, loaner id and
 * delivery branch; Jackson builds it from JSON through the annotated constructor.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FulfillableBooking implements Serializable {

	private final static long serialVersionUID = 1L;

	private final long bookingId;
	private final long loanerId;
	/**
	 * The only reference field; nothing here rejects null, so it may be null.
	 */
	private final BranchId deliverBranchId;

	@JsonCreator
	public FulfillableBooking(@JsonProperty("bookingId") long bookingId, @JsonProperty("loanerId") long loanerId,
			@JsonProperty("deliverBranchId") final BranchId deliverBranchId) {
		this.bookingId = bookingId;
		this.loanerId = loanerId;
		this.deliverBranchId = deliverBranchId;
	}

	public long getBookingId() {
		return bookingId;
	}

	public long getLoanerId() {
		return loanerId;
	}

	public BranchId getDeliverBranchId() {
		return deliverBranchId;
	}

}
