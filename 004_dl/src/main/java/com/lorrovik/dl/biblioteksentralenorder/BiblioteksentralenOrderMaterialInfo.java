package com.lorrovik.dl.biblioteksentralenorder;

/**
 * Data structure for one material of a Biblioteksentralen orderline: its item number (barcode)
 * and the branch it is delivered to. Just a POJO; fields are set at creation time.
 */
public class BiblioteksentralenOrderMaterialInfo {

    /**
     * Both fields are final and set only by the constructor; either may be null, as nothing checks
     * them.
     */
    private final String itemNumber;
    private final String branchCode;

    public BiblioteksentralenOrderMaterialInfo(String itemNumber, String branchCode) {
        this.itemNumber = itemNumber;
        this.branchCode = branchCode;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }
}
