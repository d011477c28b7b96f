/*
 * Carries a compensation balance between the service layer and its callers: material and handling
 * costs, a verified flag and date, and whether the patron acknowledged it, on top of the common
 * fields held by Balance. It is built either empty and filled through setters, or from a
 * BalanceCompensationEntity plus its material loan lines. It also serves as the input type for
 * both creating and updating a compensation. Validation annotations on fields and getters set the
 * rules for the costs, the total and the number of material lines.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMax;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import java.time.LocalDate;
import java.util.List;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

/**
 * POJO for balance compensation
 */
public class BalanceCompensation extends Balance implements BalanceCompensationToCreate, UpdatableBalanceCompensation {

    /**
     * Must be set and strictly above zero, whereas handlingCost may be null or zero.
     */
    @MoneyMin(value = 0, inclusive = false, message = "{com.lorrovik.dl.validation.constraints.min.inclusive.false.message}")
    @NotNull
    private Money materialCost;

    @MoneyMin(value = 0, inclusive = true)
    private Money handlingCost;

    /**
     * Defaults to true, so a compensation built with the no-argument constructor counts as
     * verified until it is set otherwise.
     */
    @NotNull
    private boolean verified = true;

    private LocalDate verifiedDate;

    @NotNull
    private boolean compensationAcknowledgedByPatron;

    public BalanceCompensation() {
    }

    public BalanceCompensation(
        BalanceCompensationEntity balanceCompensationEntity,
        List<BalanceMaterialLoan> balanceMaterialLoans) {
        // Both costs are taken from the entity's VAT-inclusive values.
        super(balanceCompensationEntity, balanceMaterialLoans);
        this.materialCost = balanceCompensationEntity.getMaterialCostVatIncl();
        this.handlingCost = balanceCompensationEntity.getHandlingCostVatIncl();
        this.verified = balanceCompensationEntity.isVerified();
        this.verifiedDate = balanceCompensationEntity.getVerifiedDate();
        this.compensationAcknowledgedByPatron = balanceCompensationEntity.isCompensationAcknowledgedByPatron();
    }

    @Override
    public Money getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(Money materialCost) {
        this.materialCost = materialCost;
    }

    @Override
    public Money getHandlingCost() {
        return handlingCost;
    }

    public void setHandlingCost(Money handlingCost) {
        this.handlingCost = handlingCost;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public LocalDate getVerifiedDate() {
        return verifiedDate;
    }

    public void setVerifiedDate(LocalDate verifiedDate) {
        this.verifiedDate = verifiedDate;
    }

    @Override
    public boolean isCompensationAcknowledgedByPatron() {
        return compensationAcknowledgedByPatron;
    }

    public void setCompensationAcknowledgedByPatron(boolean compensationAcknowledgedByPatron) {
        this.compensationAcknowledgedByPatron = compensationAcknowledgedByPatron;
    }

    @Override
    public void accept(BalanceVisitor visitor) {
        visitor.visitCompensation(this);
    }

    /**
     * Treats a missing cost as zero and returns null rather than zero when the total is zero. For
     * example, material 120 with handling null gives 120, while both null gives null. The upper
     * bound of 99999999 applies to this total.
     */
    @MoneyMax(value = 99999999, message = "{com.lorrovik.dl.validation.balance.oir.sum}")
    @Override
    public Money getSum() {
        Money sum = Money.orZero(getMaterialCost()).plus(Money.orZero(getHandlingCost()));
        return sum.isZero() ? null : sum;
    }

    public Money getCompensation() {
        return getSum();
    }

    /**
     * Checked by validation as a bean property: a compensation may reference at most one material
     * loan line, because the size must stay below 2.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.balance.max.material.message}")
    public boolean isValidMaterialSize() {
        return getBalanceMaterialLoans().size() < 2;
    }

    @Override
    public String getCancelMessageTranslationKey() {
        // Uses a dedicated message key only when every material line is lent out with compensation
        // and its loan is lost and not paid; otherwise the inherited key applies.
        if (isCompensationWithMaterialLendoutWithCompensationAndMaterialLoanMaterialLostNotPaid()) {
            return "desk.loaner.balance.cancel.compensation.message.message";
        }
        return super.getCancelMessageTranslationKey();
    }

    private boolean isCompensationWithMaterialLendoutWithCompensationAndMaterialLoanMaterialLostNotPaid() {
        // The emptiness check is needed because allMatch is true on an empty stream, which would
        // otherwise pick the special message for a compensation with no material.
        return !getBalanceMaterialLoans().isEmpty() &&
            getBalanceMaterialLoans().stream().allMatch(
                balanceMaterialLoan -> balanceMaterialLoan.getMaterialState() == MaterialState.LENDOUT_WITH_COMPENSATION &&
                    balanceMaterialLoan.getMaterialLoanStatus() == MaterialLoanStatus.MATERIAL_LOST_NOT_PAID);
    }
}
