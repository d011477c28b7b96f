/*
 * Immutable value pairing a branch's id and name with a count of materials, built from JSON
 * through the annotated constructor and checked by bean-validation constraints; equality and hash
 * code cover all three fields.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

public class MaterialCountInfo extends POJO {

    @Valid
    @NotNull
    private final BranchId branchId;

    @Valid
    @NotBlank
    private final String branchName;


    @Min(0L)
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
        // Folds the 64-bit count into 32 bits by XOR of its halves: for materials = 4294967301
        // (2^32 + 5) the halves 1 and 5 give 4.
        result = 31 * result + (int) (materials ^ (materials >>> 32));
        return result;
    }
}
