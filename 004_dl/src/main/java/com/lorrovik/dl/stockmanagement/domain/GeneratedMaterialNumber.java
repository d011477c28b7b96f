/*
 * Jackson-readable value pairing a generated material number string with a count of how many
 * numbers are still available. The @JsonCreator constructor fills both fields from the JSON
 * properties of the same names, and the setters allow later changes.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GeneratedMaterialNumber extends POJO {

    private String materialNumber;
    private long remainingMaterialNumbers;

    @JsonCreator
    public GeneratedMaterialNumber(@JsonProperty("materialNumber") final String materialNumber,
                                   @JsonProperty("remainingMaterialNumbers") final long remainingMaterialNumbers) {
        this.materialNumber = materialNumber;
        this.remainingMaterialNumbers = remainingMaterialNumbers;
    }

    public long getRemainingMaterialNumbers() {
        return remainingMaterialNumbers;
    }

    /**
     * The parameter name differs from the field, but the value is stored in
     * remainingMaterialNumbers and returned by getRemainingMaterialNumbers.
     */
    public void setRemainingMaterialNumbers(final long remainingBarcodes) {
        remainingMaterialNumbers = remainingBarcodes;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(final String materialNumber) {
        this.materialNumber = materialNumber;
    }

    @Override
    public String toString() {
        // Both fields are formatted with %s, so a null material number prints as "null" and does
        // not throw.
        return String.format("GeneratedMaterialNumber[materialNumber = %s, remainingMaterialNumbers=%s]", materialNumber,
                remainingMaterialNumbers);
    }
}
