/*
 * Read-only snapshot of a material's identity, state, group, placement, last-scan branch and
 * periodical fields. It is built either field by field or by reading each value from a Material
 * through its getters. There are no setters, so values stay as they were at construction. Equality
 * and hashing rest on the numeric id alone, so two snapshots of one material compare equal even
 * when their other fields differ.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.Objects;

/**
 * Lightweight version of a Material entry.
 */
public class ExternalCatalogMaterialInfo implements HasPeriodicalAttributesAndRecordId {
    /**
     * Database identity of the material and the only input to equals and hashCode.
     */
    private long id;
    private long recordId;
    private String itemNumber;
    private MaterialState state;
    private long activeMaterialGroupId;
    private PlacementEntity activePlacementEntity;
    /**
     * Neither constructor checks for null here or in the other reference fields.
     */
    private BranchId lastScannedBranchISIL;

    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalNumber;

    public ExternalCatalogMaterialInfo(long id, long recordId, String itemNumber, MaterialState state, long activeMaterialGroupId, PlacementEntity activePlacementEntity, BranchId lastScannedBranchISIL, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        this.id = id;
        this.recordId = recordId;
        this.itemNumber = itemNumber;
        this.state = state;
        this.activeMaterialGroupId = activeMaterialGroupId;
        this.activePlacementEntity = activePlacementEntity;
        this.lastScannedBranchISIL = lastScannedBranchISIL;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
    }

    /**
     * Takes every field from the given material; a null material throws NullPointerException on
     * the first getter call.
     */
    public ExternalCatalogMaterialInfo(Material material) {
        id = material.getId();
        recordId = material.getRecordId();
        itemNumber = material.getItemNumber();
        state = material.getState();
        activeMaterialGroupId = material.getActiveMaterialGroupId();
        activePlacementEntity = material.getActivePlacementEntity();
        lastScannedBranchISIL = material.getLastScannedBranchISIL();

        periodicalYear = material.getPeriodicalYear();
        periodicalVolume = material.getPeriodicalVolume();
        periodicalNumber = material.getPeriodicalNumber();
    }


    /**
     * Boxes the primitive id, so the returned Long is never null.
     */
    public Long getId() {
        return id;
    }

    @Override
    public Long getRecordId() {
        return recordId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public MaterialState getState() {
        return state;
    }

    public long getActiveMaterialGroupId() {
        return activeMaterialGroupId;
    }

    public PlacementEntity getActivePlacementEntity() {
        return activePlacementEntity;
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

    public BranchId getLastScannedBranchISIL() {
        return lastScannedBranchISIL;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        ExternalCatalogMaterialInfo that = (ExternalCatalogMaterialInfo) obj;

        // Objects.equals compares the boxed ids by value, so two snapshots with id 42 are equal
        // even if, for example, their states differ.
        if (this.getId() == null && that.getId() == null) {
            // Without ids, fall back to the default equality
            return super.equals(that);
        } else {
            return Objects.equals(this.getId(), that.getId());
        }
    }

    @Override
    public int hashCode() {
        // Hashes the id only, which matches equals, so a HashSet keeps one snapshot per id.
        return getId() != null ? java.util.Objects.hash(getId()) : super.hashCode();
    }
}
