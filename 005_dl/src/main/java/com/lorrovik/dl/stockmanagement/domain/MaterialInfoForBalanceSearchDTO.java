/*
 * Carries a material's id, item number and whether it is a temporary inter-library loan material.
 */
package com.lorrovik.dl.stockmanagement.domain;

public record MaterialInfoForBalanceSearchDTO(long id, String itemNumber,
                                              boolean temporaryInterLibraryLoanMaterial) {
    /**
     * Derives the flag from the loan id and state through
     * Material.isTemporaryInterLibraryLoanMaterial.
     */
    public MaterialInfoForBalanceSearchDTO(long id, String itemNumber,
                                           Long interLibraryLoanId, MaterialState state) {
        this(id, itemNumber, Material.isTemporaryInterLibraryLoanMaterial(interLibraryLoanId, state));
    }
}
