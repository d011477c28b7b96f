/*
 * Holds four separate lists of placement building blocks (branches, departments, locations and
 * sublocations) so they can be passed around together. Each list is created once and never
 * replaced. The constructor and the setters copy the given elements into it, so a list obtained
 * from a getter stays the live list of this object.
 */
package com.lorrovik.dl.stockmanagement.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlacementInformation {

    private List<BranchEntity> branches = new ArrayList<>();
    private List<DepartmentDescriptorEntity> departments = new ArrayList<>();
    private List<LocationDescriptorEntity> locations = new ArrayList<>();
    private List<SublocationDescriptorEntity> sublocations = new ArrayList<>();

    public PlacementInformation() {
    }

    /**
     * Copies the elements rather than keeping the given collections; passing null for any argument
     * makes addAll throw a NullPointerException.
     */
    public PlacementInformation(Collection<BranchEntity> branches,
            Collection<DepartmentDescriptorEntity> departments,
            Collection<LocationDescriptorEntity> locations,
            Collection<SublocationDescriptorEntity> sublocations) {
        this.branches.addAll(branches);
        this.departments.addAll(departments);
        this.locations.addAll(locations);
        this.sublocations.addAll(sublocations);
    }

    /**
     * @return the branches
     */
    public List<BranchEntity> getBranches() {
        // Returns the internal list itself, so changes made through it change this object.
        return branches;
    }

    /**
     * @param branches the branches to set
     */
    public void setBranches(Collection<BranchEntity> branches) {
        // Clears and refills the same list instead of assigning a new one, so references handed
        // out earlier see the new content; an empty collection leaves the list empty.
        this.branches.clear();
        this.branches.addAll(branches);
    }

    /**
     * @return the departments
     */
    public List<DepartmentDescriptorEntity> getDepartments() {
        return departments;
    }

    /**
     * @param departments the departments to set
     */
    public void setDepartments(Collection<DepartmentDescriptorEntity> departments) {
        this.departments.clear();
        this.departments.addAll(departments);
    }

    /**
     * @return the locations
     */
    public List<LocationDescriptorEntity> getLocations() {
        return locations;
    }

    /**
     * @param locations the locations to set
     */
    public void setLocations(Collection<LocationDescriptorEntity> locations) {
        this.locations.clear();
        this.locations.addAll(locations);

    }

    /**
     * @return the sublocations
     */
    public List<SublocationDescriptorEntity> getSublocations() {
        return sublocations;
    }

    /**
     * @param sublocations the sublocations to set
     */
    public void setSublocations(Collection<SublocationDescriptorEntity> sublocations) {
        this.sublocations.clear();
        this.sublocations.addAll(sublocations);

    }
}
