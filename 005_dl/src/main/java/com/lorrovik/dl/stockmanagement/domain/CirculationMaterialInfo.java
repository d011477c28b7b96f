package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDateTime;

/**
 * What circulation reads of a material, whether it is the full material or a row of the material
 * pickup list: its item number, acquisition date, where it is now and its active material group.
 */
public interface CirculationMaterialInfo {

    String getItemNumber();

    LocalDateTime getAcquisitionDate();

    BranchId getLastScannedBranchISIL();

    PlacementEntity getActivePlacementEntity();

    /**
     * A boxed Long, so callers must allow for null.
     */
    Long getActiveMaterialGroupId();
}
