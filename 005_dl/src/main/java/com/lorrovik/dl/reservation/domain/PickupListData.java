/*
 * Bundles every lookup a pickup list needs into one holder: the reservation-and-material rows,
 * plus maps that resolve their bibliographic info, material groups, loaner groups and absence,
 * loaning profiles and allowed pickup branches. The constructor sets all six fields and there is
 * no setter. A caller reads the rows from the list and looks up each related value by id in the
 * matching map.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupsAndAbsence;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class PickupListData {

	private Map<Long, PickupListBibliographicRecordInfo> bibliographicRecordInfoMap;
	private List<PickupListReservationAndMaterialData> pickupListReservationAndMaterialDataList;
	private Map<Long, MaterialGroupEntity> materialIdToMaterialGroupMap;
	private Map<Long, LoanerGroupsAndAbsence> loanerGroupsAndAbsenceByLoanerId;
	/**
	 * Keyed by a Pair of two Long ids, so a lookup must build a Pair holding both values in the
	 * same order used when the map was filled.
	 */
	private Map<Pair<Long, Long>, LoaningProfileEntity> loaningProfilesMap;
	/**
	 * Maps each placement branch to the branches it allows for pickup; for a branch missing from
	 * the map, get returns null, not an empty list.
	 */
	private Map<BranchId, List<BranchId>> allowedPickupBranchesForPlacementBranch;

	/**
	 * Stores each argument as the same reference, with no null check or copy, so later changes to
	 * the caller's collections show through the getters.
	 */
	public PickupListData(Map<Long, PickupListBibliographicRecordInfo> bibliographicRecordInfoMap, List<PickupListReservationAndMaterialData> pickupListReservationAndMaterialDataList,
			Map<Long, MaterialGroupEntity> materialIdToMaterialGroupMap, Map<Long, LoanerGroupsAndAbsence> loanerGroupsAndAbsenceByLoanerId, Map<Pair<Long, Long>, LoaningProfileEntity> loaningProfilesMap,
			Map<BranchId, List<BranchId>> allowedPickupBranchesForPlacementBranch) {
		this.bibliographicRecordInfoMap = bibliographicRecordInfoMap;
		this.pickupListReservationAndMaterialDataList = pickupListReservationAndMaterialDataList;
		this.materialIdToMaterialGroupMap = materialIdToMaterialGroupMap;
		this.loanerGroupsAndAbsenceByLoanerId = loanerGroupsAndAbsenceByLoanerId;
		this.loaningProfilesMap = loaningProfilesMap;
		this.allowedPickupBranchesForPlacementBranch = allowedPickupBranchesForPlacementBranch;
	}

	public Map<Long, PickupListBibliographicRecordInfo> getBibliographicRecordInfoMap() {
		return bibliographicRecordInfoMap;
	}

	public List<PickupListReservationAndMaterialData> getPickupListReservationAndMaterialDataList() {
		return pickupListReservationAndMaterialDataList;
	}

	public Map<Long, MaterialGroupEntity> getMaterialIdToMaterialGroupMap() {
		return materialIdToMaterialGroupMap;
	}

	public Map<Long, LoanerGroupsAndAbsence> getLoanerGroupsAndAbsenceByLoanerId() {
		return loanerGroupsAndAbsenceByLoanerId;
	}

	public Map<Pair<Long, Long>, LoaningProfileEntity> getLoaningProfilesMap() {
		return loaningProfilesMap;
	}

	public Map<BranchId, List<BranchId>> getAllowedPickupBranchesForPlacementBranch() {
		return allowedPickupBranchesForPlacementBranch;
	}

}
