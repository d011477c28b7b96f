/*
 * Wraps one economy period with its reserved and actual sums and derives the spent and remaining
 * amounts from them. The three-argument constructor is the JSON entry point and leaves both
 * excl-VAT sums null, so only the five-argument form fills them.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class EconomyPeriodDTO extends POJO {

    private final EconomyPeriodEntity economyPeriodEntity;

    private final Money reservedSumVatIncl;

    private final Money actualSumVatIncl;

    private final Money actualSumExclVat;

    private final Money reservedSumExclVat;

    @JsonCreator
    public EconomyPeriodDTO(@JsonProperty("economyPeriodEntity") EconomyPeriodEntity economyPeriodEntity, @JsonProperty("reservedSumVatIncl") Money reservedSumVatIncl, @JsonProperty("actualSumVatIncl") Money actualSumVatIncl) {
        this(economyPeriodEntity, reservedSumVatIncl, actualSumVatIncl, null, null);
    }

    public EconomyPeriodDTO(EconomyPeriodEntity economyPeriodEntity, Money reservedSumVatIncl, Money actualSumVatIncl, Money actualSumExclVat, Money reservedSumExclVat) {
        this.economyPeriodEntity = economyPeriodEntity;
        this.reservedSumVatIncl = reservedSumVatIncl;
        this.actualSumVatIncl = actualSumVatIncl;
        this.actualSumExclVat = actualSumExclVat;
        this.reservedSumExclVat = reservedSumExclVat;
    }

    public EconomyPeriodEntity getEconomyPeriodEntity() {
        return economyPeriodEntity;
    }

    public Money getReservedSumVatIncl() {
        return reservedSumVatIncl;
    }

    public Money getActualSumVatIncl() {
        return actualSumVatIncl;
    }

    public Money getActualSumExclVat() {
        return actualSumExclVat;
    }

    public Money getReservedSumExclVat() {
        return reservedSumExclVat;
    }

    /**
     * Adds reserved and actual after passing each through Money.orZero; for example, 200 reserved
     * and 300 actual gives 500.
     */
    public Money getAmountSpentVatIncl() {
        Money reserved = Money.orZero(reservedSumVatIncl);
        Money actual = Money.orZero(actualSumVatIncl);
        return reserved.plus(actual);
    }

    /**
     * Subtracts getAmountSpentVatIncl from the period budget: a budget of 1000 with 200 reserved
     * and 300 actual leaves 500. It needs a non-null period entity, since getBudgetVatIncl is
     * called on it directly.
     */
    public Money getRemainingAmountVatIncl() {
        Money budget = Money.orZero(economyPeriodEntity.getBudgetVatIncl());
        Money amountSpent = getAmountSpentVatIncl();
        return budget.minus(amountSpent);
    }

    /**
     * Subtracts the actual and then the reserved excl-VAT sums from the same getBudgetVatIncl
     * value used above, so it also throws on a null period entity.
     */
    public Money getRemainingAmountExclVat() {
        Money budget = Money.orZero(economyPeriodEntity.getBudgetVatIncl());
        Money actualExcl = Money.orZero(actualSumExclVat);
        Money reservedExcl = Money.orZero(reservedSumExclVat);
        return budget.minus(actualExcl).minus(reservedExcl);
    }


    /**
     * Two DTOs for the same period compare equal even when their sums differ, and a null period
     * entity equals only another null one; hashCode uses the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EconomyPeriodDTO that = (EconomyPeriodDTO) o;

        if (economyPeriodEntity != null ? !economyPeriodEntity.equals(that.economyPeriodEntity) : that.economyPeriodEntity != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(economyPeriodEntity);
    }
}
