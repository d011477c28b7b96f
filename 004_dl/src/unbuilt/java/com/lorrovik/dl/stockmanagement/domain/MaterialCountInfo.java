/*
 * Immutable count of materials for one branch, built from JSON through the annotated constructor
 * and carrying the branch id and name; equality and hashing use all three values.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class MaterialCountInfo extends POJO {

    @Valid
    @NotNull
    private final BranchId branchId;

    @Valid
    @NotBlank
    private final String branchName;

    /**
     * Validation rejects a negative count.
     */
    @Min(0)
    private final long materials;

    @JsonCreator
    public MaterialCountInfo(@JsonProperty("branchId") BranchId branchId,
                             @JsonProperty("branchName") String branchName,
                             @JsonProperty("materials") long materials) {
        this.branchId = branchId;
        this.branchName = branchName;
        this.materials = materials;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public long getMaterials() {
        return materials;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MaterialCountInfo that = (MaterialCountInfo) o;

        if (materials != that.materials) return false;
        if (!branchId.equals(that.branchId)) return false;
        if (!branchName.equals(that.branchName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = branchId.hashCode();
        result = 31 * result + branchName.hashCode();
        // Folds the 64-bit count into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does; 4294967297 (2^32 + 1) XOR 1 gives 2^32, which truncates to 0.
        result = 31 * result + (int) (materials ^ (materials >>> 32));
        return result;
    }
}
