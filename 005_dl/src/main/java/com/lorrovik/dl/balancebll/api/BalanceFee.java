/*
 * Holds a fee balance: an amount with its fee type, VAT, optional reservation id and bibliographic
 * data, built either empty or from a stored fee entity plus its material loans. The fee is also
 * what getSum reports as the balance sum, and accept sends the visitor to its fee-specific method.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceFeeEntity;
import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMax;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.lorrovik.dl.domain.vat.Vat;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class BalanceFee extends Balance implements BalanceFeeToCreate {

  /**
   * Must be present and strictly above zero, capped at 99,999,999 as MoneyMax compares it, with
   * the capped case using a balance-specific message.
   */
  @NotNull
  @MoneyMin(value = 0, inclusive = false, message = "{com.lorrovik.dl.validation.constraints.min.inclusive.false.message}")
  @MoneyMax(value = 99_999_999, message = "{com.lorrovik.dl.validation.balance.oir.sum}")
  private Money fee;

  private FeeType feeType;

  private BalanceBibliographicRecordData bibliographicRecordData;

  private Long reservationId;

  private Vat vat;

  public BalanceFee() {
  }

  public BalanceFee(BalanceFeeEntity balanceFeeEntity, List<BalanceMaterialLoan> balanceMaterialLoans, BalanceBibliographicRecordData bibliographicRecordData) {
    super(balanceFeeEntity, balanceMaterialLoans);

    // The VAT-inclusive amount is taken, so both getFee and getSum report the fee including VAT.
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
    // Double dispatch: visitors tell fee balances from other balance kinds through visitFee.
    visitor.visitFee(this);
  }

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

  @SuppressWarnings("unused")
  public void setFeeType(FeeType feeType) {
    this.feeType = feeType;
  }
}
