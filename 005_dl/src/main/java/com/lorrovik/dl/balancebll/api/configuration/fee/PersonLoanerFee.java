package com.lorrovik.dl.balancebll.api.configuration.fee;

import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;

import java.io.Serializable;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

/**
 * The time-based fee for person loaners in an age interval: feeValue is charged per period, up to
 * maxLimit in all. A null ageFrom opens the interval downwards, a null ageTo upwards;
 * TimeBasedFeeWorkflowConfiguration checks that the intervals do not overlap.
 */
public class PersonLoanerFee implements Serializable {

    /**
     * Required; the interval's fee per period.
     */
    @NotNull
    @MoneyMin(0)
    private Money feeValue;

    /**
     * Inclusive 0 to 199. Null passes validation and leaves the interval open downwards.
     */
    @Min(0)
    @Max(199)
    private Integer ageFrom;

    /**
     * Inclusive 0 to 199. Null passes validation and leaves the interval open upwards.
     */
    @Min(0)
    @Max(199)
    private Integer ageTo;

    /**
     * Not required, unlike the fee.
     */
    @MoneyMin(0)
    private Money maxLimit;

    public Money getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(Money feeValue) {
        this.feeValue = feeValue;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public Money getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Money maxLimit) {
        this.maxLimit = maxLimit;
    }
}
