/*
 * Collects the filters for a reservation pickup list as independent nullable properties with no
 * validation between them. A new instance has every filter null, and each setter stores the given
 * value or list as is. Nothing here checks the date range or requires any filter to be set.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ParsedMaterialType;

import java.time.LocalDate;
import java.util.List;

public class ReservationPickupListCriteria {

	/**
	 * A single classification string, kept alongside the separate classification list below; the
	 * two are independent fields and neither setter touches the other.
	 */
	private String classification;
	private List<ParsedMaterialType> materialTypes;
	private LocalDate fromDate;
	private LocalDate toDate;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list by the caller
	 * show up in these criteria.
	 */
	private List<BranchId> pickupLocations;
	private PickupListReservationStatus reservationStatus;
	/**
	 * Plain string with no format enforced here.
	 */
	private String beingProcessedBy;
	private List<String> classificationsList;
	private List<String> reservationTypes;

	public ReservationPickupListCriteria() {
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(final String classification) {
		this.classification = classification;
	}

	public List<ParsedMaterialType> getMaterialTypes() {
		return materialTypes;
	}

	public void setMaterialTypes(final List<ParsedMaterialType> materialTypes) {
		this.materialTypes = materialTypes;
	}

	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(final LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(final LocalDate toDate) {
		this.toDate = toDate;
	}

	public List<BranchId> getPickupLocations() {
		return pickupLocations;
	}

	public void setPickupLocations(final List<BranchId> pickupLocations) {
		this.pickupLocations = pickupLocations;
	}

	public PickupListReservationStatus getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(final PickupListReservationStatus reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public String getBeingProcessedBy() {
		return beingProcessedBy;
	}

	public void setBeingProcessedBy(final String beingProcessedBy) {
		this.beingProcessedBy = beingProcessedBy;
	}

	public List<String> getClassificationsList() {
		return classificationsList;
	}

	public void setClassificationsList(final List<String> classificationsList) {
		this.classificationsList = classificationsList;
	}

	public List<String> getReservationTypes() {
		return reservationTypes;
	}

	public void setReservationTypes(final List<String> reservationTypes) {
		this.reservationTypes = reservationTypes;
	}

}
