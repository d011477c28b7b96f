/*
 * Reports the results of creating a reservation, together with identifiers of what was reserved:
 * record number, material id, and periodical year, volume and number. The results set is passed to
 * WorkflowResponse. Every field except reservationId is final and set once in a constructor.
 * reservationId starts as null and is filled in later through its setter.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

public class ReservationCreateResponse extends WorkflowResponse<ReservationCreateResult> implements HasPeriodicalAttributes {

	/**
	 * Not final and absent from the JSON constructor, so it stays null until setReservationId
	 * runs.
	 */
	private Long reservationId;
	private final String faustNumber;
	private final Long materialId;
	private final String periodicalYear;
	private final String periodicalVolume;
	private final String periodicalNumber;

	@JsonCreator
	public ReservationCreateResponse(
			@JsonProperty("results") Set<ReservationCreateResult> results,
			@JsonProperty("faustNumber") String faustNumber,
			@JsonProperty("materialId") Long materialId,
			@JsonProperty("periodicalYear") String periodicalYear,
			@JsonProperty("periodicalVolume") String periodicalVolume,
			@JsonProperty("periodicalNumber") String periodicalNumber) {
		super(results);
		this.faustNumber = faustNumber;
		this.materialId = materialId;
		this.periodicalYear = periodicalYear;
		this.periodicalVolume = periodicalVolume;
		this.periodicalNumber = periodicalNumber;
	}

	@Override
	public String getPeriodicalYear() {
		return periodicalYear;
	}

	@Override
	public String getPeriodicalVolume() {
		return periodicalVolume;
	}

	@Override
	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public ReservationCreateResponse(ReservationEntity reservation) {
		// This constructor passes no results to the superclass and copies the identifying fields
		// straight from the reservation entity.
		super();
		// With no record id to create, faustNumber is null; the else branch is needed because a
		// final field must be assigned on every path.
		if (reservation.getRecordIdToCreate() != null) {
			this.faustNumber = reservation.getRecordIdToCreate().getFaustNumber();
		} else {
			this.faustNumber = null;
		}
		this.materialId = reservation.getMaterialId();
		this.periodicalYear = reservation.getPeriodicalYear();
		this.periodicalVolume = reservation.getPeriodicalVolume();
		this.periodicalNumber = reservation.getPeriodicalNumber();
	}

	public String getFaustNumber() {
		return faustNumber;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setReservationId(Long reservationId) {
		this.reservationId = reservationId;
	}

	public Long getReservationId() {
		return reservationId;
	}

}
