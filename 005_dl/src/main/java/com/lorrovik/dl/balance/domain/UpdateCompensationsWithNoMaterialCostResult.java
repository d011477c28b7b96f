/*
 * Holds two Integer counts, which are set only through the constructor and read through getters,
 * so they cannot change after construction.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.POJO;

/**
 * A record consisting of 2 values: amountOfCompensationsWithNoMaterialCost and amountOfCompensationsUpdated.
 */
public class UpdateCompensationsWithNoMaterialCostResult extends POJO {
    private Integer amountOfCompensationsWithNoMaterialCost;
    private Integer amountOfCompensationsUpdated;

    /**
     * Leaves both counts null, so a reader must check for null before unboxing them.
     */
    public UpdateCompensationsWithNoMaterialCostResult() {
    }

    public UpdateCompensationsWithNoMaterialCostResult(Integer amountOfCompensationsWithNoMaterialCost,
                                                 Integer amountOfCompensationsUpdated) {
        this.amountOfCompensationsWithNoMaterialCost = amountOfCompensationsWithNoMaterialCost;
        this.amountOfCompensationsUpdated = amountOfCompensationsUpdated;
    }

    public Integer getAmountOfCompensationsWithNoMaterialCost() {
        return amountOfCompensationsWithNoMaterialCost;
    }

    public Integer getAmountOfCompensationsUpdated() {
        return amountOfCompensationsUpdated;
    }
}
