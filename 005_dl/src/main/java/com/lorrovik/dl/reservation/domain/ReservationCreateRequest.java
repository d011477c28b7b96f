/*
 * Carries a batch of reservations to create and a forced flag. Jackson builds it from the
 * reservations and forced JSON properties, and code builds it from varargs.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

public class ReservationCreateRequest extends POJO {

	private final List<ReservationEntity> reservations;

	private final boolean forced;

	@JsonCreator
	public ReservationCreateRequest(
			@JsonProperty("reservations") List<ReservationEntity> reservations,
			@JsonProperty("forced") boolean forced) {
		this.reservations = reservations;
		this.forced = forced;
	}

	public ReservationCreateRequest(boolean forced, ReservationEntity... reservations) {
		// Arrays.asList returns a fixed-size list over the array, so adding to it or removing from
		// it throws UnsupportedOperationException.
		this(Arrays.asList(reservations), forced);
	}

	public List<ReservationEntity> getReservations() {
		return reservations;
	}

	public boolean isForced() {
		return forced;
	}

}
