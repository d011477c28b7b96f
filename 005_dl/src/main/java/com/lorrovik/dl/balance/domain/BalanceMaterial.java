/*
 * Immutable value describing one material loan's balance: its state, when its status last changed
 * and which balance entity class it came from. isFee and isCompensation test that class by exact
 * identity. equals and hashCode both use all four fields, so instances behave consistently as set
 * members or map keys.
 */
package com.lorrovik.dl.balance.domain;

import java.time.LocalDateTime;
import java.util.Objects;

public final class BalanceMaterial {

    private final Long materialLoanId;
    private final BalanceState state;
    /**
     * Compared with ==, so only the exact class counts: a subclass or a proxy class of
     * BalanceFeeEntity makes isFee return false.
     */
    private final Class balanceClass;
    private final LocalDateTime lastStatusChangeTime;

    public BalanceMaterial(final Long materialLoanId, final BalanceState state, final Class balanceClass,
                           final LocalDateTime lastStatusChangeTime) {
        this.materialLoanId = materialLoanId;
        this.state = state;
        this.balanceClass = balanceClass;
        this.lastStatusChangeTime = lastStatusChangeTime;
    }

    public Long getMaterialLoanId() {
        return materialLoanId;
    }

    public BalanceState getState() {
        return state;
    }

    public LocalDateTime getLastStatusChangeTime() {
        return lastStatusChangeTime;
    }

    public boolean isFee() {
        return balanceClass == BalanceFeeEntity.class;
    }

    public boolean isCompensation() {
        return balanceClass == BalanceCompensationEntity.class;
    }

    @Override
    public String toString() {
        return "BalanceMaterial{" +
                "materialLoanId=" + materialLoanId +
                ", state=" + state +
                ", balanceClass=" + balanceClass +
                ", lastStatusChangeTime=" + lastStatusChangeTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BalanceMaterial that = (BalanceMaterial) o;
        // Null-safe equality for the two object fields; state and balanceClass are compared by
        // reference, which holds for enum constants and for Class objects from one class loader.
        if (materialLoanId != null ? !materialLoanId.equals(that.materialLoanId) : that.materialLoanId != null)
            return false;
        if (state != that.state) return false;
        if (balanceClass != that.balanceClass) return false;
        if (lastStatusChangeTime != null ? !lastStatusChangeTime.equals(that.lastStatusChangeTime) : that.lastStatusChangeTime != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(materialLoanId, state, balanceClass, lastStatusChangeTime);
    }
}
