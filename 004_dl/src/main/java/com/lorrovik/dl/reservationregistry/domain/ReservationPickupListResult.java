/*
 * Carries one row of a reservation pickup list: the periodical issue and record, an optional
 * material, notes, status, flags and the loaner ids queued for it. The Querydsl annotation lets
 * query code build typed paths over these properties. The copy constructor gives a detached copy
 * whose loaner id list is rebuilt entry by entry. setIsBeingProcessed derives the status from an
 * arbitrary value, and isMaterialSpecific derives a flag from materialId.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.QueryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Querydsl generates a query type for this class from the annotation, so renaming a field also
 * renames its generated path used by queries.
 */
@QueryEntity
public class ReservationPickupListResult implements HasPeriodicalAttributesAndRecordId {

	private Long recordId;
	private String periodicalYear;
	private String periodicalVolume;
	private String periodicalNumber;
	private String notes;
	private Long materialId;
	/**
	 * Starts as an empty list, so a fresh instance never returns null here unless the setter is
	 * given null.
	 */
	private List<ReservationLoanerId> reservationLoanerIds = new ArrayList<>();
	private PickupListReservationStatus reservationStatus;
	private String responsiblePersonName;
	private Boolean controlReservation;
	private Boolean discardReservation;
	private String externalReservationNumber;
	private ReservationType type;

	public ReservationPickupListResult() {
	}

	/**
	 * Copies every field; the loaner id list gets new ReservationLoanerId objects, so changing an
	 * entry in the copy leaves the source untouched, while the other fields are immutable values
	 * or shared references.
	 */
	public ReservationPickupListResult(final ReservationPickupListResult reservationPickupListResult) {
		recordId = reservationPickupListResult.recordId;
		periodicalYear = reservationPickupListResult.periodicalYear;
		periodicalVolume = reservationPickupListResult.periodicalVolume;
		periodicalNumber = reservationPickupListResult.periodicalNumber;
		notes = reservationPickupListResult.notes;
		materialId = reservationPickupListResult.materialId;
		reservationStatus = reservationPickupListResult.reservationStatus;
		responsiblePersonName = reservationPickupListResult.responsiblePersonName;
		controlReservation = reservationPickupListResult.controlReservation;
		// Each entry is rebuilt from its id, loaner id, pickup branch and queue number; a field of
		// ReservationLoanerId not passed to its constructor here would not reach the copy.
		reservationLoanerIds.addAll(reservationPickupListResult.reservationLoanerIds.stream().map(
				reservationLoanerId -> new ReservationLoanerId(reservationLoanerId.getId(), reservationLoanerId.getLoanerId(), reservationLoanerId.getPickupBranch(), reservationLoanerId.getQueueNumber()))
				.collect(Collectors.toList()));
		discardReservation = reservationPickupListResult.discardReservation;
		externalReservationNumber = reservationPickupListResult.getExternalReservationNumber();
		type = reservationPickupListResult.getType();
	}

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(final Long recordId) {
		this.recordId = recordId;
	}

	public String getPeriodicalYear() {
		return periodicalYear;
	}

	public void setPeriodicalYear(final String periodicalYear) {
		this.periodicalYear = periodicalYear;
	}

	public String getPeriodicalVolume() {
		return periodicalVolume;
	}

	public void setPeriodicalVolume(final String periodicalVolume) {
		this.periodicalVolume = periodicalVolume;
	}

	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public void setPeriodicalNumber(final String periodicalNumber) {
		this.periodicalNumber = periodicalNumber;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(final Long materialId) {
		this.materialId = materialId;
	}

	public PickupListReservationStatus getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(final PickupListReservationStatus reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public String getResponsiblePersonName() {
		return responsiblePersonName;
	}

	public void setResponsiblePersonName(final String responsiblePersonName) {
		this.responsiblePersonName = responsiblePersonName;
	}

	public List<ReservationLoanerId> getReservationLoanerIds() {
		return reservationLoanerIds;
	}

	/**
	 * Replaces the list reference rather than copying it, so the caller and this object share the
	 * list afterwards.
	 */
	public void setReservationLoanerIds(final List<ReservationLoanerId> reservationLoanerIds) {
		this.reservationLoanerIds = reservationLoanerIds;
	}

	public Boolean isControlReservation() {
		return controlReservation;
	}

	public void setControlReservation(final Boolean controlReservation) {
		this.controlReservation = controlReservation;
	}

	/**
	 * Sets the status from any value through its string form: Boolean.TRUE or "TRUE" give
	 * BEING_PROCESSED, while "1", "yes" or false give AVAILABLE. The argument must be non-null
	 * because toString is called on it.
	 */
	public void setIsBeingProcessed(final Object isBeingProcessed) {
		// Boolean.parseBoolean is true only for the text "true" in any letter case.
		if (Boolean.parseBoolean(isBeingProcessed.toString())) {
			reservationStatus = PickupListReservationStatus.BEING_PROCESSED;
		} else {
			reservationStatus = PickupListReservationStatus.AVAILABLE;
		}
	}

	public String getExternalReservationNumber() {
		return externalReservationNumber;
	}

	public void setExternalReservationNumber(final String externalReservationNumber) {
		this.externalReservationNumber = externalReservationNumber;
	}

	public ReservationType getType() {
		return type;
	}

	public void setType(final ReservationType type) {
		this.type = type;
	}

	/**
	 * Left out of JSON output because it is derived; a non-null materialId means the reservation
	 * points at one specific material.
	 */
	@JsonIgnore
	public boolean isMaterialSpecific() {
		return materialId != null;
	}

	public Boolean isDiscardReservation() {
		return discardReservation;
	}

	public void setDiscardReservation(final Boolean discardReservation) {
		this.discardReservation = discardReservation;
	}

}
