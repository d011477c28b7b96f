/*
 * Holds the two branch ISIL values of an import row together with a branch id, as plain fields
 * with accessors and no logic.
 */
package com.lorrovik.dl.importexport.domain;

public class ImportBranchesInfo {

    private String requestedFromBranchISIL;
    private String deliveryBranchISIL;
    /**
     * Kept as a String, unlike the Long ids used in the other import info holders.
     */
    private String branchId;

    /**
     * Leaves all three fields null until the setters run.
     */
    public ImportBranchesInfo(){}

    public ImportBranchesInfo(final String requestedFromBranchISIL, final String deliveryBranchISIL, final String branchId) {
        this.requestedFromBranchISIL = requestedFromBranchISIL;
        this.deliveryBranchISIL = deliveryBranchISIL;
        this.branchId = branchId;
    }

    public String getRequestedFromBranchISIL() {
        return requestedFromBranchISIL;
    }

    public void setRequestedFromBranchISIL(String requestedFromBranchISIL) {
        this.requestedFromBranchISIL = requestedFromBranchISIL;
    }

    public String getDeliveryBranchISIL() {
        return deliveryBranchISIL;
    }

    public void setDeliveryBranchISIL(String deliveryBranchISIL) {
        this.deliveryBranchISIL = deliveryBranchISIL;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

}
