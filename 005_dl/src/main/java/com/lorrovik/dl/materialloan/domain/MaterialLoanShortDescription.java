/*
 * Immutable description of a single loan, naming the loaner, the material, when it was lent, when
 * it is due and the loaner group. Jackson builds it through the annotated constructor, and it has
 * getters only.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class MaterialLoanShortDescription extends POJO {
    /**
     * All fields are boxed, so any of them can be null when the JSON lacks it; callers that unbox
     * the ids must check first.
     */
    private final Long loanerId;
    private final Long materialId;
    private final LocalDateTime loanTime;
    private final LocalDate returnDate;
    private final Long loanerGroupId;

    /**
     * JSON keys match the field names one to one.
     */
    @JsonCreator
    public MaterialLoanShortDescription(@JsonProperty("loanerId") Long loanerId, @JsonProperty("materialId") Long materialId,
                                        @JsonProperty("loanTime") LocalDateTime loanTime, @JsonProperty("returnDate") LocalDate returnDate,
                                        @JsonProperty("loanerGroupId") Long loanerGroupId) {
        this.loanerId = loanerId;
        this.materialId = materialId;
        this.loanTime = loanTime;
        this.returnDate = returnDate;
        this.loanerGroupId = loanerGroupId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public LocalDateTime getLoanTime() {
        return loanTime;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }
}
