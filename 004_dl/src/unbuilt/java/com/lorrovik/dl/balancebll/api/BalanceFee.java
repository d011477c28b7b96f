/*
 * Carries a fee balance: its VAT-inclusive amount, fee type, VAT, reservation id and bibliographic
 * data, on top of Balance's common fields. It is built either empty and filled through setters, or
 * from a BalanceFeeEntity with its material lines and bibliographic data, and it also serves as
 * the input for creating a fee.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceFeeEntity;
import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMax;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.lorrovik.dl.domain.vat.Vat;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * POJO for balance fee
 */
public class BalanceFee extends Balance implements BalanceFeeToCreate {

    /**
     * Must be set, above zero and at most 99999999. The upper limit sits on the field here because
     * getSum returns this same value unchanged.
     */
    @MoneyMin(value = 0, inclusive = false, message = "{com.lorrovik.dl.validation.constraints.min.inclusive.false.message}")
    @MoneyMax(value = 99999999, message = "{com.lorrovik.dl.validation.balance.oir.sum}")
    @NotNull
    private Money fee;

    private FeeType feeType;

    private BalanceBibliographicRecordData bibliographicRecordData;

    private Long reservationId;

    private Vat vat;

    public BalanceFee() {
    }

    public BalanceFee(
        BalanceFeeEntity balanceFeeEntity,
        List<BalanceMaterialLoan> balanceMaterialLoans,
        BalanceBibliographicRecordData bibliographicRecordData) {
        super(balanceFeeEntity, balanceMaterialLoans);
        // The amount is taken from the entity's VAT-inclusive fee.
        this.fee = balanceFeeEntity.getFeeVatIncl();
        this.feeType = balanceFeeEntity.getFeeType();
        this.bibliographicRecordData = bibliographicRecordData;
        this.reservationId = balanceFeeEntity.getReservationId();
        this.vat = balanceFeeEntity.getVat();
    }

    @Override
    public Money getFee() {
        return fee;
    }

    @Override
    public Vat getVat() {
        return vat;
    }

    public void setFee(Money fee) {
        this.fee = fee;
    }

    @Override
    public void accept(BalanceVisitor visitor) {
        visitor.visitFee(this);
    }

    /**
     * Returns the fee as stored, including null, whereas the compensation total turns zero into
     * null.
     */
    @Override
    public Money getSum() {
        return fee;
    }

    @Override
    public FeeType getFeeType() {
        return feeType;
    }

    public BalanceBibliographicRecordData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public Long getReservationId() {
        return reservationId;
    }

    /**
     * Only fee and feeType have setters, so the reservation id, VAT and bibliographic data come
     * only from the entity constructor.
     */
    public void setFeeType(FeeType feeType) {
        this.feeType = feeType;
    }
}
