package com.lorrovik.dl.domain.vat;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * Immutable VAT rate in whole percent, e.g. 25 for 25 %. Amounts it is applied to include VAT;
 * the VAT share is rounded half-up to whole cents and the amount excluding VAT is the rest, so the
 * two always add up to the amount.
 */
public final class Vat extends POJO {

    private static final long serialVersionUID = 1L;
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private final Integer value;

    @JsonCreator
    private Vat(@JsonProperty("value") Integer value) {
        // A JSON value of null or a missing "value" throws NullPointerException here, so every Vat
        // holds a rate.
        this.value = Objects.requireNonNull(value);
    }

    public static Vat of(int value) {
        return new Vat(value);
    }

    /**
     * Null for null, as in a nullable database column.
     */
    public static Vat ofNullable(Integer value) {
        return value == null ? null : new Vat(value);
    }

    public Integer value() {
        return value;
    }

    public boolean isLessThanOrEqualTo(Vat other) {
        Objects.requireNonNull(other);
        // Throws NullPointerException for a null other.
        return value <= other.value;
    }

    /**
     * The VAT contained in an amount including VAT: amount * rate / (100 + rate), e.g. 25.00 of
     * 125.00 at 25 %.
     */
    public Money calculateVatAmount(Money amountInclVat) {
        // Nothing bounds the rate; the divisor 100 + rate is zero only at -100, which throws
        // ArithmeticException.
        BigDecimal rate = BigDecimal.valueOf(value);
        // E.g. 100.00 at 25 %: 2500 / 125 = 20.00.
        return Money.of(amountInclVat.value().multiply(rate)
                .divide(HUNDRED.add(rate), Money.SCALE, RoundingMode.HALF_UP));
    }

    /**
     * The amount without its VAT: amount minus {@link #calculateVatAmount(Money)}.
     */
    public Money calculateAmountExclVAT(Money amountInclVat) {
        // E.g. 100.00 at 25 % gives 80.00; subtracting the rounded VAT share keeps the two parts
        // summing exactly to the amount.
        return amountInclVat.minus(calculateVatAmount(amountInclVat));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return value.equals(((Vat) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value + "%";
    }
}
