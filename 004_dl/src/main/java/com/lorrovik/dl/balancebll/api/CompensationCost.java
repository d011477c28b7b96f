/*
 * Holds the material and handling parts of a compensation, plus a flag telling whether a standard
 * price was used.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;

public class CompensationCost  extends POJO {

    private Money meterialCost;
    private Money handlingCost;
    private boolean standardPriceUsed;

    public CompensationCost() { }

    /**
     * The parameter order is material cost, then handling cost, then the flag.
     */
    public CompensationCost(Money meterialCost, Money handlingCost, boolean standardPriceUsed) {
        this.handlingCost = handlingCost;
        this.meterialCost = meterialCost;
        this.standardPriceUsed = standardPriceUsed;
    }

    public Money getMeterialCost() {
        return meterialCost;
    }

    public Money getHandlingCost() {
        return handlingCost;
    }

    public boolean isStandardPriceUsed() {
        return standardPriceUsed;
    }
}
