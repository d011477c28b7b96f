package com.lorrovik.dl.materiallogistics.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;

/**
 * What an item-ready-for-pickup notification to the material logistics system carries besides the
 * material and reservation: the pickup branch and the last day the item waits there.
 */
public class MaterialLogisticsItemReadyForPickupNotificationData {

    /**
     * Both values are fixed at construction, and neither is checked for null.
     */
    private final BranchId pickupBranchId;
    /**
     * A date only, with no time of day or zone.
     */
    private final LocalDate pickupDeadline;

    public MaterialLogisticsItemReadyForPickupNotificationData(BranchId pickupBranchId, LocalDate pickupDeadline) {
        this.pickupBranchId = pickupBranchId;
        this.pickupDeadline = pickupDeadline;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    public LocalDate getPickupDeadline() {
        return pickupDeadline;
    }
}
