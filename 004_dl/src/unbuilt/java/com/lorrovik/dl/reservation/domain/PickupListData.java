/*
 * Bundles the data behind a pickup list: a list of reservation-and-material rows plus lookup maps
 * keyed by Long ids, by a pair of Long ids and by BranchId. The constructor stores each reference
 * as given without copying, and the getters hand back the same objects. A change made through one
 * getter's result is therefore seen by every holder of this instance. There are no setters, so the
 * fields are set only in the constructor, and null arguments stay null.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupsAndAbsence;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.mysema.commons.lang.Pair;

import java.util.List;
import java.util.Map;

public class PickupListData {

    private Map<Long, PickupListBibliographicRecordInfo> bibliographicRecordInfoMap;
    private List<PickupListReservationAndMaterialData> pickupListReservationAndMaterialDataList;
    private Map<Long, MaterialGroupEntity> materialIdToMaterialGroupMap;
    private Map<Long, LoanerGroupsAndAbsence> loanerGroupsAndAbsenceByLoanerId;
    /**
     * Keyed by a Pair of two Long values, so a lookup has to build a Pair with both values in the
     * same order; a swapped pair is a different key.
     */
    private Map<Pair<Long, Long>, LoaningProfileEntity> loaningProfilesMap;
    /**
     * Maps one BranchId to a list of BranchIds; a branch missing from the map yields null from
     * get, not an empty list.
     */
    private Map<BranchId, List<BranchId>> allowedPickupBranchesForPlacementBranch;

    public PickupListData(Map<Long, PickupListBibliographicRecordInfo> bibliographicRecordInfoMap,
                          List<PickupListReservationAndMaterialData> pickupListReservationAndMaterialDataList,
                          Map<Long, MaterialGroupEntity> materialIdToMaterialGroupMap,
                          Map<Long, LoanerGroupsAndAbsence> loanerGroupsAndAbsenceByLoanerId,
                          Map<Pair<Long, Long>, LoaningProfileEntity> loaningProfilesMap,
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
