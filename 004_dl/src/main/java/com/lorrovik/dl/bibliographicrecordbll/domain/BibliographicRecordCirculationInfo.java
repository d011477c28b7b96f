/*
 * Holds one record's circulation counts as plain mutable fields that callers fill in through the
 * setters. No setter checks a count against the others or rejects a negative number. The placement
 * list is the one member that can never be null.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Material counts of one record in the searched branches, in total and per placement. A new
 * instance has all counts 0 and no placements (the view shows it while nothing is loaded).
 */
public class BibliographicRecordCirculationInfo {
    private long numberOfMaterials;
    private long orderedMaterials;
    private long loanedMaterials;
    private long availableMaterials;
    private long reservedMaterials;
    private long reservableMaterials;
    /**
     * Starts as an empty ArrayList, so callers can add placements without a null check.
     */
    private List<PlacementInfo> placementInfos = new ArrayList<>();

    public long getNumberOfMaterials() {
        return numberOfMaterials;
    }

    public void setNumberOfMaterials(long numberOfMaterials) {
        this.numberOfMaterials = numberOfMaterials;
    }

    public long getOrderedMaterials() {
        return orderedMaterials;
    }

    public void setOrderedMaterials(long orderedMaterials) {
        this.orderedMaterials = orderedMaterials;
    }

    public long getLoanedMaterials() {
        return loanedMaterials;
    }

    public void setLoanedMaterials(long loanedMaterials) {
        this.loanedMaterials = loanedMaterials;
    }

    public long getAvailableMaterials() {
        return availableMaterials;
    }

    public void setAvailableMaterials(long availableMaterials) {
        this.availableMaterials = availableMaterials;
    }

    public long getReservedMaterials() {
        return reservedMaterials;
    }

    public void setReservedMaterials(long reservedMaterials) {
        this.reservedMaterials = reservedMaterials;
    }

    public long getReservableMaterials() {
        return reservableMaterials;
    }

    public void setReservableMaterials(long reservableMaterials) {
        this.reservableMaterials = reservableMaterials;
    }

    public List<PlacementInfo> getPlacementInfos() {
        return placementInfos;
    }

    public void setPlacementInfos(List<PlacementInfo> placementInfos) {
        // A null argument becomes a new empty list, so getPlacementInfos never returns null. A
        // non-null list is kept as given, not copied, so later changes the caller makes to it show
        // up here.
        this.placementInfos = placementInfos == null ? new ArrayList<>() : placementInfos;
    }
}
