package com.lorrovik.dl.materiallogistics.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

/**
 * What an item-updated notification to the material logistics system carries besides the
 * material: the material status code (see MaterialStateToMaterialLogisticsMaterialStatusCode)
 * and the branch the item is at.
 */
public class MaterialLogisticsUpdateNotificationData {

    /**
     * A code string, not an enum, passed on as given; the constructor checks neither it nor the
     * branch for null.
     */
    private final String materialStatusCode;
    private final BranchId branchId;

    public MaterialLogisticsUpdateNotificationData(String materialStatusCode, BranchId branchId) {
        this.materialStatusCode = materialStatusCode;
        this.branchId = branchId;
    }

    public String getMaterialStatusCode() {
        return materialStatusCode;
    }

    public BranchId getBranchId() {
        return branchId;
    }
}
