/*
 * Money holds an amount as a BigDecimal rounded half-up to two decimals. Every factory goes
 * through the private constructor, which does the rounding. Every arithmetic method builds its
 * result with Money.of, so results are rounded again and the receiver is never changed.
 * Comparisons use compareTo against another Money or a whole int.
 */
package com.lorrovik.dl.domain.money;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;
import java.util.function.BinaryOperator;

@SuppressWarnings("UnusedReturnValue")
public final class Money extends POJO {

    /**
     * Ties round away from zero: 2.345 becomes 2.35 and -2.345 becomes -2.35.
     */
    private static final RoundingMode ROUNDINGMODE = RoundingMode.HALF_UP;
    public final static int SCALE = 2;
    /**
     * This must stay below ROUNDINGMODE, because static fields initialize in order and the
     * constructor's rounding reads that field.
     */
    public final static Money ZERO = Money.of(BigDecimal.ZERO.setScale(SCALE, ROUNDINGMODE));
    /**
     * Lets callers sum a stream, for example with reduce(Money.ZERO, Money.plus).
     */
    public static final BinaryOperator<Money> plus = Money::plus;
    private BigDecimal value;

    @JsonCreator
    private Money(@JsonProperty("value") BigDecimal value) {
        Objects.requireNonNull(value);
        // Rounding here gives every instance scale 2, so 3 is stored as 3.00.
        this.value = round(value);
    }

    protected static BigDecimal round(BigDecimal value) {
        return value.setScale(SCALE, ROUNDINGMODE);
    }

    public static Money ofNullable(BigDecimal value) {
        if (value == null) return null;
        return Money.of(value);
    }

    public static Money ofNullable(Double value) {
        if (value == null) return null;
        return Money.of(value);
    }

    public static Money of(BigDecimal value) {
        return new Money(value);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes 0.10 rather than
     * its long binary expansion.
     */
    public static Money of(double value) {
        return Money.of(BigDecimal.valueOf(value));
    }

    public BigDecimal value() {
        return this.value;
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    /**
     * Drops the fraction toward zero: 4.99 gives 4, and -4.99 gives -4.
     */
    public long longValue() {
        return value.longValue();
    }

    public boolean isLessThan(Money other) {
        Objects.requireNonNull(other);
        return this.value.compareTo(other.value()) < 0;
    }

    /**
     * Compares the exact amount: 4.99 is not less than 4, and -0.5 is less than 0.
     */
    public boolean isLessThan(int other) {
        return this.value.compareTo(BigDecimal.valueOf(other)) < 0;
    }

    public boolean isLessThanOrEqualTo(Money other) {
        Objects.requireNonNull(other);
        // A compareTo result below 1 means less than or equal, and compareTo ignores scale.
        return this.value.compareTo(other.value) < 1;
    }

    public boolean isLessThanOrEqualTo(int other) {
        return this.value.compareTo(BigDecimal.valueOf(other)) <= 0;
    }

    public boolean isGreaterThanOrEqualTo(Money other) {
        Objects.requireNonNull(other);
        return this.value.compareTo(other.value) > -1;
    }

    public boolean isGreaterThanOrEqualTo(int other) {
        return this.value.compareTo(BigDecimal.valueOf(other)) >= 0;
    }

    public boolean isGreaterThan(Money other) {
        Objects.requireNonNull(other);
        return this.value.compareTo(other.value) > 0;
    }

    public boolean isGreaterThan(int other) {
        return this.value.compareTo(BigDecimal.valueOf(other)) > 0;
    }

    public Money minus(Money subtrahend) {
        Objects.requireNonNull(subtrahend);
        return Money.of(this.value.subtract(subtrahend.value()));
    }

    /**
     * The product is rounded back to two decimals: 3.33 times 0.5 is 1.665, which is stored as
     * 1.67.
     */
    public Money multiply(double multiplyBy) {
        return multiply(BigDecimal.valueOf(multiplyBy));
    }

    public Money multiply(long multiplyBy) {
        return multiply(BigDecimal.valueOf(multiplyBy));
    }

    public Money multiply(BigDecimal multiplyBy) {
        return Money.of(this.value.multiply(multiplyBy));
    }

    public Money plus(Money other) {
        Objects.requireNonNull(other);
        return Money.of(this.value.add(other.value));
    }

    public Money divideBy(int divisor) {
        return divideBy(BigDecimal.valueOf(divisor));
    }

    public Money divideBy(Money divisor) {
        return divideBy(divisor.value);
    }

    /**
     * Divides straight to two decimals with half-up rounding, so 10.00 / 3 gives 3.33; a zero
     * divisor throws ArithmeticException.
     */
    public Money divideBy(BigDecimal divisor) {
        return Money.of(this.value.divide(divisor, SCALE, ROUNDINGMODE));
    }

    public Money negate() {
        return Money.of(this.value.negate());
    }

    public boolean isZero() {
        return this.value.signum() == 0;
    }

    public boolean isNegative() {
        return this.value.signum() == -1;
    }

    /**
     * Scale is always 2, so no fraction is lost and 12.34 gives 1234; amounts beyond the long
     * range keep only the low 64 bits, as BigDecimal.longValue does.
     */
    public long asCents() {
        return this.value.movePointRight(SCALE).longValue();
    }

    public static Money orZero(Money money) {
        return money == null ? ZERO : money;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Money money = (Money) o;
            // BigDecimal.equals also compares scale, which works here because every instance has
            // scale 2, so amounts built from 1.5 and from 1.50 are equal.
            if (!this.value.equals(money.value)) {
                return false;
            } else {
                return true;
            }
        }

    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
