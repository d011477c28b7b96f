/*
 * Immutable value describing one node of a placement tree. It holds a branch id and optional
 * department, section, location and sublocation ids, plus a hierarchical id and parent id. Through
 * HierarchicalObject, getId and getParentId expose the hierarchical id and parent id, so tree
 * links are built from those two values. Equality and hashing ignore them and the name, and
 * compare only the placement ids and the level. It is Serializable, so every field type must stay
 * serializable.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import com.lorrovik.dl.api.HierarchicalObject;

import java.io.Serializable;
import java.util.Objects;

public class PlacementHierarchicalObject implements HierarchicalObject, Serializable {

    public enum HIERARCHICAL_LEVEL{
        DUMMY_ROOT,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE
    }

    private final long branchId;
    private final Long departmentId;
    private final Long locationId;
    private final Long sublocationId;
    private final Long sectionId;
    private final String name;
    private final long hierarchicalId;
    /**
     * Boxed, so it can hold null, unlike the primitive hierarchicalId.
     */
    private final Long parentHierarchicalId;
    private final HIERARCHICAL_LEVEL hierarchicalLevel;

    /**
     * The parameter order differs from the field order: sectionId comes third, before locationId
     * and sublocationId, so callers must pass section before location.
     */
    public PlacementHierarchicalObject(final long branchId, final Long departmentId, final Long sectionId, final Long locationId, final Long sublocationId, final String name, final long hierarchicalId, final Long parentHierarchicalId, final HIERARCHICAL_LEVEL hierarchicalLevel) {
        this.branchId = branchId;
        this.departmentId = departmentId;
        this.locationId = locationId;
        this.sublocationId = sublocationId;
        this.name = name;
        this.hierarchicalId = hierarchicalId;
        this.parentHierarchicalId = parentHierarchicalId;
        this.hierarchicalLevel = hierarchicalLevel;
        this.sectionId = sectionId;
    }

    @Override
    public Long getId() {
        return hierarchicalId;
    }

    @Override
    public Long getParentId() {
        return parentHierarchicalId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String pathToRoot() {
        return null;
    }

    public long getBranchId() {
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

    public HIERARCHICAL_LEVEL getHierarchicalLevel() {
        return hierarchicalLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlacementHierarchicalObject that = (PlacementHierarchicalObject) o;
        // Two nodes with different hierarchicalId or name but the same branch, department,
        // section, location, sublocation and level are equal. hashCode hashes exactly these
        // fields, so equal objects hash alike.
        return branchId == that.branchId && hierarchicalLevel == that.hierarchicalLevel && Objects.equals(departmentId, that.departmentId) && Objects.equals(locationId, that.locationId) && Objects.equals(sectionId, that.sectionId) && Objects.equals(sublocationId, that.sublocationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(branchId, departmentId, locationId, sectionId, sublocationId, hierarchicalLevel);
    }
}
