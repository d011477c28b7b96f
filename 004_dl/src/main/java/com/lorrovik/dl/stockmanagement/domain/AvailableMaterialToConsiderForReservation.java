/*
 * Carries the part of a material that is weighed for reservation: id, item number, active material
 * group and the branch of its active placement. An instance can be built from raw values or copied
 * out of a Material, and toMaterial builds a partial Material back from it. Equality and hashing
 * cover all four fields, and Objects.equals lets any of them be null.
 */
package com.lorrovik.dl.stockmanagement.domain;

import java.util.Objects;

public class AvailableMaterialToConsiderForReservation {

    private final Long id;
    private final String itemNumber;
    private final Long activeMaterialGroupId;
    private final BranchEntity activePlacementBranch;

    public AvailableMaterialToConsiderForReservation(Long id, String itemNumber, Long activeMaterialGroupId, BranchEntity activePlacementBranch) {
        this.id = id;
        this.itemNumber = itemNumber;
        this.activeMaterialGroupId = activeMaterialGroupId;
        this.activePlacementBranch = activePlacementBranch;
    }

    /**
     * Reads the branch through getActivePlacementEntity(), so the material needs an active
     * placement entity; if that returns null, the getBranch call throws NullPointerException.
     */
    public AvailableMaterialToConsiderForReservation(Material material) {
        this.id = material.getId();
        this.itemNumber = material.getItemNumber();
        this.activeMaterialGroupId = material.getActiveMaterialGroupId();
        this.activePlacementBranch = material.getActivePlacementEntity().getBranch();
    }

    public Long getId() {
        return id;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public Long getActiveMaterialGroupId() {
        return activeMaterialGroupId;
    }

    public BranchEntity getActivePlacementBranch() {
        return activePlacementBranch;
    }

    /**
     * The placement branch is not carried over: the returned Material gets only the id (through
     * forceId), the item number and the material group. Going from a Material to this class and
     * back therefore drops the branch.
     */
    public Material toMaterial() {
        final Material material = new Material();
        material.forceId(id);
        material.setItemNumber(itemNumber);
        material.setActiveMaterialGroupId(activeMaterialGroupId);
        return material;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        AvailableMaterialToConsiderForReservation that = (AvailableMaterialToConsiderForReservation) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(itemNumber, that.itemNumber) &&
                Objects.equals(activeMaterialGroupId, that.activeMaterialGroupId) &&
                Objects.equals(activePlacementBranch, that.activePlacementBranch);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, itemNumber, activeMaterialGroupId, activePlacementBranch);
    }

    /**
     * Lists all four fields, quoting the item number, for logging.
     */
    @Override
    public String toString() {
        return "AvailableMaterialToConsiderForReservation{" +
                "id=" + id +
                ", itemNumber='" + itemNumber + '\'' +
                ", activeMaterialGroupId=" + activeMaterialGroupId +
                ", activePlacementBranch=" + activePlacementBranch +
                '}';
    }

}
