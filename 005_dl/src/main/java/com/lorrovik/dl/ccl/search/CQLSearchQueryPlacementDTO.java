package com.lorrovik.dl.ccl.search;

/**
 * One placement a search is limited to, by the names of its levels from branch down to
 * sublocation. Missing lower levels are null, so the placement covers everything below the last
 * named level.
 */
public class CQLSearchQueryPlacementDTO {
    private String branch;
    private String department;
    private String section;
    private String location;
    private String sublocation;

    /**
     * Lets a mapper build the object empty and fill it through the setters.
     */
    public CQLSearchQueryPlacementDTO() {
    }

    /**
     * Levels run from the top down; pass null for each level below the last named one, e.g. branch
     * and department only cover every section of that department.
     */
    public CQLSearchQueryPlacementDTO(String branch, String department, String section, String location, String sublocation) {
        this.branch = branch;
        this.department = department;
        this.section = section;
        this.location = location;
        this.sublocation = sublocation;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSublocation() {
        return sublocation;
    }

    public void setSublocation(String sublocation) {
        this.sublocation = sublocation;
    }
}
