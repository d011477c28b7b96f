/*
 * Immutable value that holds a material's id, item number, active material group, active placement
 * branch and record id. Equality and hashing cover all five fields, so instances can serve as set
 * members or map keys.
 */
package com.lorrovik.dl.stockmanagement.domain;

import java.util.Objects;

public class AvailableMaterial {

    private final long id;
    private final String itemNumber;
    private final long activeMaterialGroupId;
    private final BranchEntity activePlacementBranch;
    private final long recordId;

    /**
     * No null checks are made here, but equals later calls methods on itemNumber and
     * activePlacementBranch, so both should be non-null.
     */
    public AvailableMaterial(final long id,
                             final String itemNumber,
                             final long activeMaterialGroupId,
                             final BranchEntity activePlacementBranch,
                             final long recordId) {
        this.id = id;
        this.itemNumber = itemNumber;
        this.activeMaterialGroupId = activeMaterialGroupId;
        this.activePlacementBranch = activePlacementBranch;
        this.recordId = recordId;
    }

    public long getId() {
        return id;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public long getActiveMaterialGroupId() {
        return activeMaterialGroupId;
    }

    public BranchEntity getActivePlacementBranch() {
        return activePlacementBranch;
    }

    public long getRecordId() {
        return recordId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        AvailableMaterial that = (AvailableMaterial) o;
        // itemNumber and activePlacementBranch are compared by calling equals on this instance's
        // values, so a null in either of them throws NullPointerException.
        return id == that.id &&
                activeMaterialGroupId == that.activeMaterialGroupId &&
                recordId == that.recordId &&
                itemNumber.equals(that.itemNumber) &&
                activePlacementBranch.equals(that.activePlacementBranch);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances get equal hash
        // codes; Objects.hash also accepts nulls.
        return Objects.hash(id, itemNumber, activeMaterialGroupId, activePlacementBranch, recordId);
    }
}
