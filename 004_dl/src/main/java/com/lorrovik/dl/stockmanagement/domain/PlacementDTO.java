/*
 * Value object for a placement. It is built in one step by the five-argument constructor and read
 * through getters; there are no setters. equals compares the runtime class and all five parts, and
 * hashCode hashes the same five parts. Equal placements therefore hash alike, so they work as keys
 * in hash-based maps and sets.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.Objects;

/**
 * A placement given by its parts: the branch and the ids of its department, section, location
 * and sublocation descriptors (each may be null). Two placements are equal when all parts are.
 */
public class PlacementDTO {

    private BranchId branchId;
    private Long departmentId;
    private Long sectionId;
    private Long locationId;
    private Long sublocationId;

    public PlacementDTO() {
    }

    public PlacementDTO(BranchId branchId, Long departmentId, Long sectionId, Long locationId, Long sublocationId) {
        this.branchId = branchId;
        this.departmentId = departmentId;
        this.sectionId = sectionId;
        this.locationId = locationId;
        this.sublocationId = sublocationId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Long getSublocationId() {
        return sublocationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PlacementDTO, even when all parts match.
        if (o == null || getClass() != o.getClass()) return false;
        PlacementDTO that = (PlacementDTO) o;
        // Objects.equals treats two nulls as equal. For example, two placements with the same
        // branch and the other four ids all null are equal.
        return Objects.equals(branchId, that.branchId)
                && Objects.equals(departmentId, that.departmentId)
                && Objects.equals(sectionId, that.sectionId)
                && Objects.equals(locationId, that.locationId)
                && Objects.equals(sublocationId, that.sublocationId);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null parts, so a placement with every part null still hashes
        // without error.
        return Objects.hash(branchId, departmentId, sectionId, locationId, sublocationId);
    }
}
