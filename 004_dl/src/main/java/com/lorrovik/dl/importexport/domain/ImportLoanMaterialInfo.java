/*
 * Holds the looked-up details of one loan material during import: the item number, internal ids
 * for the material, its record and its placement levels, and a state string. The single
 * constructor takes all eight values, and each field has a setter so later steps can adjust it.
 */
package com.lorrovik.dl.importexport.domain;

public class ImportLoanMaterialInfo {

    private String itemNumber;

    /**
     * Long wrappers rather than primitives, so any id can hold null.
     */
    private Long materialId;
    private Long recordId;
    private Long departmentId;
    private Long sectionId;
    private Long locationId;
    private Long subLocationId;

    private String state;



    /**
     * There is no no-argument constructor, so every instance must be created with all eight values
     * in this order. The six Long ids can be swapped without a compile error, so their order must
     * be kept by hand.
     */
    public ImportLoanMaterialInfo(final String itemNumber, final Long materialId, final Long recordId,
                                  final Long departmentId, final Long sectionId, final Long locationId,
                                  final Long subLocationId, final String state) {

        this.itemNumber = itemNumber;
        this.materialId = materialId;
        this.recordId = recordId;
        this.departmentId = departmentId;
        this.sectionId = sectionId;
        this.locationId = locationId;
        this.subLocationId = subLocationId;
        this.state = state;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setSubLocationId(Long subLocationId) {
        this.subLocationId = subLocationId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Long getSubLocationId() {
        return subLocationId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
