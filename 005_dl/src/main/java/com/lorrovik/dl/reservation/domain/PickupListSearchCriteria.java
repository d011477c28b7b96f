/*
 * Mutable set of filters for a pickup list search: a reservation-side criteria object, id lists
 * for material groups, departments, sections, locations, sublocations and loaner groups, the
 * placement branches, the agency and a flag about home material. Each setter stores its argument
 * as given and each getter returns it. Nothing is validated or copied, and fields keep Java's
 * default values, so a caller fills in only the filters it needs.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public class PickupListSearchCriteria extends POJO {
	/**
	 * Reservation criteria kept as one nested object rather than spread into the fields below.
	 */
	private ReservationPickupListCriteria reservationCriteria;
	private List<Long> materialgroupIds;
	private List<Long> departmentIds;
	private List<Long> sectionIds;
	private List<Long> locationIds;
	private List<Long> sublocationIds;
	/**
	 * Holds whole BranchEntity objects, not ids, unlike the other filter lists.
	 */
	private List<BranchEntity> placementBranches;
	private List<Long> loanerGroupIds;
	private AgencyId agencyId;
	/**
	 * Defaults to false when the setter is never called, because a primitive boolean cannot be
	 * null.
	 */
	private boolean excludeReservationsWithHomeMaterial;

	public List<Long> getSectionIds() {
		return sectionIds;
	}

	public void setSectionIds(List<Long> sectionIds) {
		this.sectionIds = sectionIds;
	}

	public List<BranchEntity> getPlacementBranches() {
		return placementBranches;
	}

	/**
	 * The parameter name says ids, but it takes and stores BranchEntity objects.
	 */
	public void setPlacementBranches(List<BranchEntity> placementBranchIds) {
		this.placementBranches = placementBranchIds;
	}

	public ReservationPickupListCriteria getReservationCriteria() {
		return reservationCriteria;
	}

	public void setReservationCriteria(ReservationPickupListCriteria reservationCriteria) {
		this.reservationCriteria = reservationCriteria;
	}

	public List<Long> getMaterialgroupIds() {
		return materialgroupIds;
	}

	public void setMaterialgroupIds(List<Long> materialgroupIds) {
		this.materialgroupIds = materialgroupIds;
	}

	public List<Long> getDepartmentIds() {
		return departmentIds;
	}

	public void setDepartmentIds(List<Long> departmentIds) {
		this.departmentIds = departmentIds;
	}

	public List<Long> getLocationIds() {
		return locationIds;
	}

	public void setLocationIds(List<Long> locationIds) {
		this.locationIds = locationIds;
	}

	public List<Long> getSublocationIds() {
		return sublocationIds;
	}

	public void setSublocationIds(List<Long> sublocationIds) {
		this.sublocationIds = sublocationIds;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public List<Long> getLoanerGroupIds() {
		return loanerGroupIds;
	}

	public void setLoanerGroupIds(List<Long> loanerGroupIds) {
		this.loanerGroupIds = loanerGroupIds;
	}

	public boolean isExcludeReservationsWithHomeMaterial() {
		return excludeReservationsWithHomeMaterial;
	}

	public void setExcludeReservationsWithHomeMaterial(boolean excludeReservationsWithHomeMaterial) {
		this.excludeReservationsWithHomeMaterial = excludeReservationsWithHomeMaterial;
	}
}
