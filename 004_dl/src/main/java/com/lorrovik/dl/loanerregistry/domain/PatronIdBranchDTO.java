/*
 * Immutable holder that carries a patron's numeric ID together with a branch identifier; both are
 * fixed in the constructor and only read afterwards, and neither is checked for null.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

/**
 * Pairs a Patron ID with a PickupBranch ID.
 */
public class PatronIdBranchDTO {

    private final Long patronId;
    private final BranchId pickupBranchId;

    public PatronIdBranchDTO(Long patronId, BranchId pickupBranchId) {
        this.patronId = patronId;
        this.pickupBranchId = pickupBranchId;
    }

    public Long getPatronId() {
        return patronId;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }
}
