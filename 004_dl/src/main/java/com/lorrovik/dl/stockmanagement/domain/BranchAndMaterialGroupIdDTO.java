/*
 * Immutable pair of a branch id and a possibly null material group id. It defines no equals or
 * hashCode, so two instances with the same values are still different map keys.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

public class BranchAndMaterialGroupIdDTO {

    private final BranchId branchId;
    private final Long materialGroupId;

    public BranchAndMaterialGroupIdDTO(final BranchId branchId, final Long materialGroupId) {
        this.branchId = branchId;
        this.materialGroupId = materialGroupId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }
}
